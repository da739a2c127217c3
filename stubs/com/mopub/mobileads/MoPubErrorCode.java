// Stand-in for MoPub's banner error codes: the stand-in banner never fails, so it has none.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}

// Stand-in for the MoPub SDK entry class: nothing here starts an SDK, so it counts as initialised.
package com.mopub.common;

public class MoPub {
    private static boolean sdkInitialized = true;

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }
}

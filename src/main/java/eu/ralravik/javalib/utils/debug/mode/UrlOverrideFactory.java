/*
 * Makes the UrlOverride for one UrlOverrideType that debug mode switches on.
 */
package eu.ralravik.javalib.utils.debug.mode;

import eu.ralravik.javalib.net.UrlOverride;

public interface UrlOverrideFactory {
    UrlOverride make(UrlOverrideType overrideType);
}

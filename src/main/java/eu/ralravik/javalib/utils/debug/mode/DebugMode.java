/*
 * Read and write access to a set of debug switches, such as the master enable flag, the URL
 * override type, a GeoIP override and several feature flags. getUrlOverride has no setter here; in
 * DebugModeImpl it is derived from the type passed to setUrlOverrideType.
 */
package eu.ralravik.javalib.utils.debug.mode;

import eu.ralravik.javalib.net.UrlOverride;

public interface DebugMode {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    UrlOverrideType getUrlOverrideType();

    void setUrlOverrideType(UrlOverrideType overrideType);

    UrlOverride getUrlOverride();

    boolean isGeoIpOverrideEnabled();

    void setGeoIpOverrideEnabled(boolean geoIpOverrideEnabled);

    String getGeoIpOverride();

    void setGeoIpOverride(String geoIpOverride);

    boolean isForceSingleContext();

    void setForceSingleContext(boolean isForceSingleContext);

    boolean isFirebaseAnalyticsDebug();

    void setFirebaseAnalyticsDebug(boolean isFirebaseAnalyticsDebug);

    boolean isBypassCaVerificationEnabled();

    void setBypassCaVerificationEnabled(boolean bypassCaVerificationEnabled);

    boolean isTestAdsEnabled();

    void setTestAdsEnabled(boolean testAdsEnabled);
}

/*
 * Keeps debug settings in memory and mirrors each change into a DataStorage under a fixed string
 * key. The constructor loads every cached value once, so later reads come from the fields. The
 * force-single-context flag has no field and goes to storage on every call. Each setter updates
 * the field first and then persists the same value. The URL override object is never stored; it is
 * rebuilt from the stored type through the factory.
 */
package eu.ralravik.javalib.utils.debug.mode;

import eu.ralravik.javalib.net.UrlOverride;
import eu.ralravik.javalib.storage.DataStorage;

/**
 * Implementation of {@link DebugMode}.
 * <p>
 * Handles all debug mode related preferences (persisted with a {@link DataStorage}).
 */
public final class DebugModeImpl implements DebugMode {

    /**
     * These literal strings are the persisted keys, so changing one makes previously stored values
     * unreadable under the new key.
     */
    private final String STORAGE_KEY_DEBUG_MODE_ENABLED = "STORAGE_KEY_DEBUG_MODE_ENABLED";
    /**
     * Used only by isForceSingleContext and setForceSingleContext, which bypass any cached field.
     */
    private final String STORAGE_KEY_DEBUG_MODE_FORCE_SINGLE_CONTEXT = "STORAGE_KEY_DEBUG_MODE_FORCE_SINGLE_CONTEXT";
    private final String STORAGE_KEY_URL_OVERRIDE_TYPE = "STORAGE_KEY_URL_OVERRIDE_TYPE";
    private final String STORAGE_KEY_GEOIP_OVERRIDE_ENABLED = "STORAGE_KEY_GEOIP_OVERRIDE_ENABLED";
    private final String STORAGE_KEY_GEOIP_OVERRIDE = "STORAGE_KEY_GEOIP_OVERRIDE";
    /**
     * The stored key string is not the same as the constant's name, so searching storage for the
     * constant name will not find it.
     */
    private final String STORAGE_KEY_FIREBASE_ANALYTICS_DEBUG = "STORAGE_KEY_FA_DEBUG";
    private final String STORAGE_KEY_BYPASS_CA_VERIFICATION = "STORAGE_KEY_BYPASS_CA_VERIFICATION";
    private final String STORAGE_KEY_TEST_ADS = "STORAGE_KEY_TEST_ADS";

    private final DataStorage dataStorage;

    private boolean enabled;

    private boolean geoIpOverrideEnabled;
    private String geoIpOverride;

    private UrlOverrideType overrideType;
    private final UrlOverrideFactory urlOverrideFactory;
    private UrlOverride urlOverride;

    private boolean firebaseAnalyticsDebug;

    private boolean bypassCaVerificationEnabled;

    private boolean isTestAdsEnabled;

    /**
     * Every boolean defaults to false when nothing is stored, except test ads, which falls back to
     * defaultTestAdsEnabled; that default therefore only matters until the first setTestAdsEnabled
     * call persists a value.
     */
    public DebugModeImpl(DataStorage dataStorage, UrlOverrideFactory urlOverrideFactory, boolean defaultTestAdsEnabled) {
        this.dataStorage = dataStorage;
        this.urlOverrideFactory = urlOverrideFactory;
        enabled = dataStorage.getBoolean(STORAGE_KEY_DEBUG_MODE_ENABLED, false);

        geoIpOverrideEnabled = dataStorage.getBoolean(STORAGE_KEY_GEOIP_OVERRIDE_ENABLED, false);
        geoIpOverride = dataStorage.getString(STORAGE_KEY_GEOIP_OVERRIDE, null);

        firebaseAnalyticsDebug = dataStorage.getBoolean(STORAGE_KEY_FIREBASE_ANALYTICS_DEBUG, false);

        bypassCaVerificationEnabled = dataStorage.getBoolean(STORAGE_KEY_BYPASS_CA_VERIFICATION, false);

        isTestAdsEnabled = dataStorage.getBoolean(STORAGE_KEY_TEST_ADS, defaultTestAdsEnabled);

        // Going through the setter builds urlOverride from the factory, and it also writes the
        // resolved type's ident, or null, back to storage on every construction.
        setUrlOverrideType(UrlOverrideType.getById(dataStorage.getString(STORAGE_KEY_URL_OVERRIDE_TYPE, null)));
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        dataStorage.putBoolean(STORAGE_KEY_DEBUG_MODE_ENABLED, enabled);
    }

    @Override
    public UrlOverrideType getUrlOverrideType() {
        return overrideType;
    }

    /**
     * A new UrlOverride is made on every call, even when the same type is set again; passing null
     * clears both the type and the override.
     */
    @Override
    public void setUrlOverrideType(UrlOverrideType overrideType) {
        this.overrideType = overrideType;
        if (overrideType != null) {
            urlOverride = urlOverrideFactory.make(overrideType);
        } else {
            urlOverride = null;
        }

        // When the type is null, id stays null and null is what gets persisted, so the next
        // construction reads null back for this key.
        String id = null;
        if (overrideType != null) {
            id = overrideType.getIdent();
        }
        dataStorage.putString(STORAGE_KEY_URL_OVERRIDE_TYPE, id);
    }

    @Override
    public UrlOverride getUrlOverride() {
        return urlOverride;
    }

    @Override
    public boolean isGeoIpOverrideEnabled() {
        return geoIpOverrideEnabled;
    }

    @Override
    public void setGeoIpOverrideEnabled(boolean geoIpOverrideEnabled) {
        this.geoIpOverrideEnabled = geoIpOverrideEnabled;
        dataStorage.putBoolean(STORAGE_KEY_GEOIP_OVERRIDE_ENABLED, this.geoIpOverrideEnabled);
    }

    @Override
    public String getGeoIpOverride() {
        return geoIpOverride;
    }

    @Override
    public void setGeoIpOverride(String geoIpOverride) {
        this.geoIpOverride = geoIpOverride;
        dataStorage.putString(STORAGE_KEY_GEOIP_OVERRIDE, this.geoIpOverride);
    }

    @Override
    public boolean isForceSingleContext() {
        // Because this reads storage directly, it reflects writes made to the same key by other
        // code, unlike the cached getters.
        return dataStorage.getBoolean(STORAGE_KEY_DEBUG_MODE_FORCE_SINGLE_CONTEXT, false);
    }

    @Override
    public void setForceSingleContext(boolean isForceSingleContext) {
        dataStorage.putBoolean(STORAGE_KEY_DEBUG_MODE_FORCE_SINGLE_CONTEXT, isForceSingleContext);
    }

    @Override
    public boolean isFirebaseAnalyticsDebug() {
        // This is gated by the master flag: after setFirebaseAnalyticsDebug(true) with enabled
        // false, the result is false, and it becomes true once setEnabled(true) is called, without
        // the flag being set again.
        return this.enabled && firebaseAnalyticsDebug;
    }

    @Override
    public void setFirebaseAnalyticsDebug(boolean isFirebaseAnalyticsDebug) {
        this.firebaseAnalyticsDebug = isFirebaseAnalyticsDebug;
        dataStorage.putBoolean(STORAGE_KEY_FIREBASE_ANALYTICS_DEBUG, isFirebaseAnalyticsDebug);
    }

    @Override
    public boolean isBypassCaVerificationEnabled() {
        return bypassCaVerificationEnabled;
    }

    @Override
    public void setBypassCaVerificationEnabled(boolean bypassCaVerificationEnabled) {
        this.bypassCaVerificationEnabled = bypassCaVerificationEnabled;
        dataStorage.putBoolean(STORAGE_KEY_BYPASS_CA_VERIFICATION, bypassCaVerificationEnabled);
    }

    @Override
    public boolean isTestAdsEnabled() {
        return isTestAdsEnabled;
    }

    @Override
    public void setTestAdsEnabled(boolean testAdsEnabled) {
        this.isTestAdsEnabled = testAdsEnabled;
        dataStorage.putBoolean(STORAGE_KEY_TEST_ADS, testAdsEnabled);
    }
}

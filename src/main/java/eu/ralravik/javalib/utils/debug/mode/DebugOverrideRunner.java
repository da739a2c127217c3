package eu.ralravik.javalib.utils.debug.mode;

/**
 * Replaces values by the ones set in debug mode, while debug mode and the override are on.
 */
public final class DebugOverrideRunner {
    private final DebugMode debugMode;

    public DebugOverrideRunner(DebugMode debugMode) {
        this.debugMode = debugMode;
    }

    public String overrideGeoIp(String geoIp) {
        // Both switches must be on; the override is returned exactly as set, even when it is null.
        if (debugMode.isEnabled() && debugMode.isGeoIpOverrideEnabled()) {
            return debugMode.getGeoIpOverride();
        }
        return geoIp;
    }
}

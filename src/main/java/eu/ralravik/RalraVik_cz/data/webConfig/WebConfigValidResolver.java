package eu.ralravik.RalraVik_cz.data.webConfig;

/**
 * How long a downloaded web config stays valid. A constant: WebConfigModel reads it while Keys
 * may still be initialising, so it must not come from Keys.
 */
public final class WebConfigValidResolver {
    /**
     * 60 * 60 * 1000 = 3,600,000 ms; a config older than this counts as stale.
     */
    private static final long TTL = 60 * 60 * 1000L; // one hour, in ms

    private WebConfigValidResolver() {
    }

    public static long getTTL() {
        return TTL;
    }
}

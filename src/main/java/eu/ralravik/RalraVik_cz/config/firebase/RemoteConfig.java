/*
 * Keeps one shared, configured Firebase Remote Config client for the whole process and creates it
 * lazily on first request. getInstance builds the object once, and its constructor registers the
 * defaults map and then the fetch settings. Because of that order, every caller of getRemoteConfig
 * gets a client whose defaults and fetch interval are already applied.
 */
package eu.ralravik.RalraVik_cz.config.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {

    // Firebase RemoteConfig keys
    public static final String GEO_IP_CONFIG_KEY = "GEO_IP";

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it in the unlocked first check.
     */
    private static volatile RemoteConfig instance = null;

    private final FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Minimum fetch interval: 3,600 seconds, which is one hour between fetches that reach the
     * server.
     */
    private static final int DATA_CACHE_TTL = 3_600; // 60*60, secs

    private static final boolean DEVEL_MODE = false;

    private static final Map<String, Object> configDefaults = new HashMap<String, Object>() {
        {
            // Until fetched values are activated, reads of GEO_IP return this default.
            put(GEO_IP_CONFIG_KEY, "");
        }
    };

    static RemoteConfig getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    private RemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setDefaults(configDefaults);
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(DEVEL_MODE)
                .setMinimumFetchIntervalInSeconds(DATA_CACHE_TTL)
                .build();
        firebaseRemoteConfig.setConfigSettings(configSettings);
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return  firebaseRemoteConfig;
    }
}

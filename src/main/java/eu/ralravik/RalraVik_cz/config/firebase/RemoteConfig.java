package eu.ralravik.RalraVik_cz.config.firebase;

import com.google.firebase.remoteconfig.a_2;
import com.google.firebase.remoteconfig.e_2;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {

    // Firebase RemoteConfig keys
    public static final String GEO_IP_CONFIG_KEY = "GEO_IP";

    /**
     * Written once under the class lock in getInstance; volatile makes other threads see the fully
     * built instance.
     */
    private static volatile RemoteConfig instance = null;

    private final a_2 firebaseRemoteConfig;

    /**
     * Minimum fetch interval handed to the settings builder, in seconds: 3600 is one hour.
     */
    private static final int DATA_CACHE_TTL = 3_600; // 60*60, secs

    private static final boolean DEVEL_MODE = false;

    /**
     * Defaults are installed before any fetch, so GEO_IP reads as an empty string until a fetched
     * value is activated.
     */
    private static final Map<String, Object> configDefaults = new HashMap<String, Object>() {
        {
            put(GEO_IP_CONFIG_KEY, "");
        }
    };

    /**
     * Double-checked lazy init: the second null test inside the lock stops two racing threads from
     * both building an instance.
     */
    static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Defaults go in before the settings; the Firebase instance is shared, so this setup touches
     * the whole process.
     */
    private RemoteConfig() {
        firebaseRemoteConfig = a_2.a();
        firebaseRemoteConfig.a(configDefaults);
        e_2 configSettings = new e_2.a_2()
                .a(DEVEL_MODE)
                .a(DATA_CACHE_TTL)
                .a();
        firebaseRemoteConfig.a(configSettings);
    }

    public a_2 getRemoteConfig() {
        return  firebaseRemoteConfig;
    }
}

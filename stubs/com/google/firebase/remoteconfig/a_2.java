// Stand-in for FirebaseRemoteConfig (shrunk `a_2`): holds its defaults; a fetch completes at once and changes nothing.
package com.google.firebase.remoteconfig;

import com.google.android.gms.c.h;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static a_2 instance;

    private final Map<String, Object> values = new HashMap<>();
    private e_2 configSettings;

    // getInstance
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    // setDefaults
    public void a(Map<String, Object> defaults) {
        values.putAll(defaults);
    }

    // setConfigSettings
    public void a(e_2 configSettings) {
        this.configSettings = configSettings;
    }

    // fetchAndActivate: no server, so the active values stay as they are
    public h<Boolean> b() {
        return new h<>(false, null);
    }

    // getString
    public String a(String key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}

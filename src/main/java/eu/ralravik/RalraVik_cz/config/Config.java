/*
 * Static front door to configuration: each read asks the Keys constant's ConfigValueResolver for
 * the wanted type, so the resolver chain attached to a key decides where its value comes from. A
 * change is only logged, at DEBUG.
 */
package eu.ralravik.RalraVik_cz.config;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

public final class Config {
    private Config() {
    }

    public static String get(Keys key) {
        return key.getConfigValueResolver().getString();
    }

    public static int getInt(Keys key) {
        return key.getConfigValueResolver().getInt();
    }

    public static boolean getBool(Keys key) {
        // A null from the resolver counts as false, so unboxing cannot fail.
        Boolean value = key.getConfigValueResolver().getBool();
        return value != null && value;
    }

    public static void notifyConfigChange(String name, Object value) {
        Kocka.log(Level.DEBUG, logManager -> logManager.log("Config changed: " + name + " = " + value));
    }
}

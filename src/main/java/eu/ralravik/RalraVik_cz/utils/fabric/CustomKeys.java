/*
 * Records the time of the latest push in crash reports through Kocka, at INFO level.
 */
package eu.ralravik.RalraVik_cz.utils.fabric;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

/**
 * Values attached to crash reports.
 */
public final class CustomKeys {
    private CustomKeys() {
    }

    public static void logLastPush() {
        // Taken before the call and captured by the lambda, so the line holds this call's time
        // even if the lambda runs later.
        long time = System.currentTimeMillis();
        Kocka.logToCrashlytics(Level.INFO, logManager -> logManager.log("LAST_PUSH: " + time));
    }
}

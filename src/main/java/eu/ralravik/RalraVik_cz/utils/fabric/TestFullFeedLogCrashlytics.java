/*
 * Copies each event log line from TestFullFeedLog into crash reports through Kocka, one WARNING
 * entry per line.
 */
package eu.ralravik.RalraVik_cz.utils.fabric;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.TestFullFeedLog;

/**
 * Sends the full-feed test log to the crash reports.
 */
public final class TestFullFeedLogCrashlytics {
    private TestFullFeedLogCrashlytics() {
    }

    public static void logToCrashlytics() {
        // Each lambda captures its own final line, so every entry logs its own text.
        for (final String log : TestFullFeedLog.getEventLogs()) {
            Kocka.logToCrashlytics(Level.WARNING, logManager -> logManager.log(log));
        }
    }
}

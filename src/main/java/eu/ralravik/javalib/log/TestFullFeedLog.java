/*
 * Holds event log lines in one static list guarded by the class lock. Lines are kept only while
 * enabled, setEnabled empties the list either way, and getEventLogs hands out a copy so callers
 * never see later changes.
 */
package eu.ralravik.javalib.log;

import java.util.ArrayList;
import java.util.List;

/**
 * A log of the full-feed test mode: kept only while enabled.
 */
public final class TestFullFeedLog {
    private static boolean enabled;
    private static final List<String> eventLogs = new ArrayList<>();

    private TestFullFeedLog() {
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized void setEnabled(boolean enabled) {
        TestFullFeedLog.enabled = enabled;
        eventLogs.clear();
    }

    public static synchronized void addEventLog(String log) {
        if (enabled) {
            eventLogs.add(log);
        }
    }

    public static synchronized List<String> getEventLogs() {
        return new ArrayList<>(eventLogs);
    }
}

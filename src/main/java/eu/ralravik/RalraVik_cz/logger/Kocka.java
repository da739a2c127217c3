/*
 * Gives callers an Android log sink through their callback: log and logToCrashlytics each build an
 * AndroidLogManager with one fixed priority and pass it to onEnabled. Every message then goes to
 * Log.println under the "Kocka" tag. The two entry points differ only in the "[crash report] "
 * prefix put before each message.
 */
package eu.ralravik.RalraVik_cz.logger;

import android.util.Log;

import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

public final class Kocka {
    private static final String TAG = "Kocka";

    private Kocka() {
    }

    public static void log(Level level, LogCallback callback) {
        callback.onEnabled(new AndroidLogManager(level, false));
    }

    public static void logToCrashlytics(Level level, LogCallback callback) {
        callback.onEnabled(new AndroidLogManager(level, true));
    }

    private static final class AndroidLogManager implements LogManager {
        private final int priority;
        private final String prefix;

        AndroidLogManager(Level level, boolean crashReport) {
            // Maps Level to a Log priority: ERROR, WARNING and INFO get their own, and any other
            // level, null included, falls to Log.DEBUG.
            this.priority = level == Level.ERROR ? Log.ERROR : level == Level.WARNING ? Log.WARN : level == Level.INFO ? Log.INFO : Log.DEBUG;
            this.prefix = crashReport ? "[crash report] " : "";
        }

        @Override
        public void log(String message) {
            Log.println(priority, TAG, prefix + message);
        }

        @Override
        public void logException(String message, Throwable throwable) {
            // The stack trace follows the message on new lines in the same entry, at the manager's
            // one priority.
            Log.println(priority, TAG, prefix + message + "\n" + Log.getStackTraceString(throwable));
        }
    }
}

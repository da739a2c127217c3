package eu.ralravik.RalraVik_cz.utils;

import android.app.AlertDialog;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;

import java.util.EnumMap;
import java.util.Map;

/**
 * Tells the user that this app version is no longer supported, with the text the web config
 * sends. HARD closes the app once the user confirms; SOFT lets the user go on.
 */
public final class UnsupportedVersionReporter {

    public enum Level {
        HARD, SOFT
    }

    /**
     * The latest text per level; a level has at most one task waiting in the activity queue, which
     * shows the text current when it runs.
     */
    private static final Map<Level, String> messages = new EnumMap<>(Level.class);

    private UnsupportedVersionReporter() {
    }

    public static void setReportUnsupportedVersionActivityTask(final Level level, String message) {
        // Read before the put. A key already present means a task is queued, and that task will
        // show the newer text, so no second task is added.
        boolean taskWaiting = messages.containsKey(level);
        // A null message withdraws the waiting text. The queued task then finds nothing and shows
        // no dialog.
        if (message == null) {
            messages.remove(level);
            return;
        }
        messages.put(level, message);
        if (!taskWaiting) {
            LsFragmentActivity.ActivityTaskQueue.addTask(activity -> {
                // Removing the text lets the next message for this level queue a new task.
                String text = messages.remove(level);
                if (text != null) {
                    report(activity, level, text);
                }
            });
        }
    }

    private static void report(final LsFragmentActivity activity, Level level, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        if (level == Level.HARD) {
            // Not cancelable, so OK is the only way out, and OK closes the app.
            builder.setCancelable(false).setPositiveButton(android.R.string.ok, (dialog, which) -> {
                activity.finish();
                App.getInstance().appClosing();
            });
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        builder.show();
    }
}

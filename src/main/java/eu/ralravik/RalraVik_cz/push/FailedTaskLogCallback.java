/*
 * Log callback that, once logging is enabled, writes the failure message of FCMTokenLoader's
 * failed instance-id task, or null when the task holds no exception.
 */
package eu.ralravik.RalraVik_cz.push;

import com.google.android.gms.tasks.Task;

import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

/**
 * {@link LogCallback} used by {@link FCMTokenLoader}.
 */
final class FailedTaskLogCallback implements LogCallback {
    final Task task;

    @Override
    public final void onEnabled(LogManager logManager) {
        Exception exception = task.getException();
        logManager.log("getInstanceId failed: " + (exception != null ? exception.getMessage() : null));
    }

    FailedTaskLogCallback(Task task) {
        this.task = task;
    }
}

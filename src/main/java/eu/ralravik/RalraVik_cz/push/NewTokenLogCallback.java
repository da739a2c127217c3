/*
 * Logs a newly issued push token, but only when the log manager reports that logging is enabled.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

/**
 * {@link LogCallback} used by {@link PushMessagingService#onNewToken}.
 */
final class NewTokenLogCallback implements LogCallback {
    final String token;

    NewTokenLogCallback(String token) {
        this.token = token;
    }

    @Override
    public final void onEnabled(LogManager logManager) {
        logManager.log("new FCM token: " + token);
    }
}

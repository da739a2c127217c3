/*
 * Log callback that, once logging is enabled, writes the FCM token that FCMTokenLoader received,
 * which may be null when the task returned no result.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

/**
 * {@link LogCallback} used by {@link FCMTokenLoader}.
 */
final class TokenReceivedLogCallback implements LogCallback {
    final String token;

    @Override
    public final void onEnabled(LogManager logManager) {
        logManager.log("received FCM token: " + token);
    }

    TokenReceivedLogCallback(String token) {
        this.token = token;
    }
}

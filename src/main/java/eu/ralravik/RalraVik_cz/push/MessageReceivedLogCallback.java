/*
 * Logs the data map of a received push message when the log manager reports that logging is
 * enabled; a null message is logged as "null".
 */
package eu.ralravik.RalraVik_cz.push;

import com.google.firebase.messaging.RemoteMessage;

import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

/**
 * {@link LogCallback} used by {@link PushMessagingService#onMessageReceived}.
 */
final class MessageReceivedLogCallback implements LogCallback {
    final RemoteMessage remoteMessage;

    MessageReceivedLogCallback(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
    }

    @Override
    public final void onEnabled(LogManager logManager) {
        logManager.log("push message received: " + (remoteMessage != null ? remoteMessage.getData() : null));
    }
}

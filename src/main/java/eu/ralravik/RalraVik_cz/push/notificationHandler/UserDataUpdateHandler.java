/*
 * Handles USER_DATA_UPDATE pushes by adding each listed channel the shared Push lacks, then asking
 * it to update its subscriptions.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;

/**
 * A silent push telling the app of channels the user subscribed elsewhere: the channels the app
 * lacks are added and sent.
 */
public class UserDataUpdateHandler implements NotificationHandler {
    public static final String NOTIFICATION_TYPE = "USER_DATA_UPDATE";

    @Override
    public boolean accept(NotificationConfig notificationConfig) {
        // Only the type is checked, so a push with no message is still accepted; run posts no
        // notification for it.
        return NOTIFICATION_TYPE.equals(notificationConfig.getType());
    }

    @Override
    public void run(NotificationConfig notificationConfig) {
        Push push = PushFactory.shared();
        // With no shared Push yet, the update is dropped.
        if (push == null) {
            return;
        }
        for (String channel : notificationConfig.getChannels()) {
            if (!push.hasChannel(channel)) {
                push.addChannel(new Channel(channel, null, false));
            }
        }
        // Called even when no channel was added.
        push.updateSubscribes();
    }
}

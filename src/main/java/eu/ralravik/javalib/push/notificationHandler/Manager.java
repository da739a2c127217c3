package eu.ralravik.javalib.push.notificationHandler;

import java.util.List;

/**
 * Hands a notification to the first of its handlers that accepts it; when none does, nothing
 * happens.
 */
public final class Manager {
    private final List<NotificationHandler> handlers;

    /**
     * Package-private; managers are made through ManagerBuilder.
     */
    Manager(List<NotificationHandler> handlers) {
        this.handlers = handlers;
    }

    public void processNotification(NotificationConfig notificationConfig) {
        for (NotificationHandler handler : handlers) {
            // An earlier handler wins even when a later one would also accept.
            if (handler.accept(notificationConfig)) {
                handler.run(notificationConfig);
                return;
            }
        }
    }
}

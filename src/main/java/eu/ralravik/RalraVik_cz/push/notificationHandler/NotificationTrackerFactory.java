package eu.ralravik.RalraVik_cz.push.notificationHandler;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.storage.DataStorage;

/**
 * The trackers of collapse ids: handled by the user (tapped or dismissed), handled by a
 * notification (one with an alternate message was shown), and the time each was first seen.
 */
public class NotificationTrackerFactory {
    private static NotificationTrackerFactory instance;

    private NotificationTrackerFactory() {
    }

    /**
     * Synchronized so that two threads never create two instances.
     */
    public static synchronized NotificationTrackerFactory getInstance() {
        if (instance == null) {
            instance = new NotificationTrackerFactory();
        }
        return instance;
    }

    /**
     * Each call builds a new tracker over a named storage, and the names keep the three records
     * apart. Renaming one loses what is stored under the old name.
     */
    public PushHandledTracker getForUserAction() {
        return new PushHandledTracker(new DataStorage("push_handled_by_user", App.getContext()));
    }

    public PushHandledTracker getForNotificationAction() {
        return new PushHandledTracker(new DataStorage("push_handled_by_notification", App.getContext()));
    }

    public NotificationTimeTracker getTimeNotificationTracker() {
        return new NotificationTimeTracker(new DataStorage("push_notification_time", App.getContext()));
    }
}

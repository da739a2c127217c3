package eu.ralravik.RalraVik_cz.push.notificationHandler;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Type;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Types;
import eu.ralravik.RalraVik_cz.push.NotificationsDisabledWrapper;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

/**
 * A notification may show when the app's notifications are on, it has a message and its event is
 * not one the user switched off. Its setting is the first notification kind its settings list
 * names.
 */
public class NotificationValidator {
    private final NotificationConfig notificationConfig;
    private final NotificationsDisabledWrapper notificationsDisabled;

    public NotificationValidator(NotificationConfig notificationConfig, NotificationsDisabledWrapper notificationsDisabled) {
        this.notificationConfig = notificationConfig;
        this.notificationsDisabled = notificationsDisabled;
    }

    public NotificationInfo validateNotification() {
        NotificationInfo info = new NotificationInfo();
        String message = notificationConfig.getMessage();
        String eventId = notificationConfig.getEventId();
        // An empty message is invalid, and a null event id skips the check on switched-off events.
        // The checks short-circuit, so disabled events are read only after the first two pass.
        info.isValid = notificationsDisabled.areNotificationsEnabled()
                && message != null && !message.isEmpty()
                && (eventId == null || !notificationsDisabled.getDisabledEvents().contains(eventId));
        // Settings are scanned in their given order. Names matching no Types constant are skipped,
        // and if none match, setting stays null.
        for (String setting : notificationConfig.getSettings()) {
            for (Types type : Types.values()) {
                // The null check keeps the first match, so later matches never overwrite it.
                if (info.setting == null && type.name().equals(setting)) {
                    info.setting = type;
                }
            }
        }
        return info;
    }

    public static class NotificationInfo {
        public boolean isValid;
        public Type setting;
    }
}

package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

import java.util.Map;

/**
 * Building a notification's config sits behind this one method, so callers do not depend on how it
 * is done.
 */
public interface NotificationConfigFactory {
    /**
     * The config of a push message's data, received at receivedTime.
     */
    NotificationConfig make(Map<String, String> data, long receivedTime);
}

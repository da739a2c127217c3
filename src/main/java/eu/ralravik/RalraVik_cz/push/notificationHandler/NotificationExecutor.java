package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Intent;
import android.graphics.Bitmap;

import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

import java.util.List;

/**
 * Shows one push as a system notification. Implementations may wrap one another, each passing the
 * call on.
 */
public interface NotificationExecutor {
    /**
     * Shows a notification: a tap starts contentIntent, dismissing it sends deleteIntent (when
     * given); notifications of one tag replace each other. id is its request id (kept apart from
     * every other notification's intents); images are those of the config's image layout, null
     * when there are none.
     */
    void show(NotificationConfig notificationConfig, Intent contentIntent, Intent deleteIntent, String tag,
              String title, String message, long id, List<Bitmap> images);
}

/*
 * Turns OPEN_SPORT pushes into notifications whose tap carries only the sport id to the splash
 * screen.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

/**
 * OPEN_SPORT pushes: the tap opens the sport of the data's "sport_id"
 * (ACTIVITY_SETTINGS_BUNDLE_SPORT_ID).
 */
public class SportOpenerHandler extends ScreenOpenerHandler {
    public static final String NOTIFICATION_TYPE = "OPEN_SPORT";

    public SportOpenerHandler(Context context, NotificationExecutor notificationExecutor,
                              RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        super(NOTIFICATION_TYPE, context, notificationExecutor, requestIdGenerator, pushLogger);
    }

    @Override
    boolean hasTarget(NotificationConfig notificationConfig) {
        // A push is accepted only with a positive sport id; a missing sport_id gives 0 and is
        // refused.
        return sportId(notificationConfig) > 0;
    }

    @Override
    void putTarget(NotificationConfig notificationConfig, Bundle bundle) {
        // Parses sport_id again rather than keeping it, which gives the same positive value
        // hasTarget checked.
        bundle.putInt("ACTIVITY_SETTINGS_BUNDLE_SPORT_ID", sportId(notificationConfig));
    }
}

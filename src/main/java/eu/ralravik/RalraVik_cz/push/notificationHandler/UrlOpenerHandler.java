/*
 * Turns OPEN_URL pushes into notifications whose tap carries the config's URL, as given, to the
 * splash screen.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

/**
 * OPEN_URL pushes: the tap opens the config's URL (ACTIVITY_SETTINGS_BUNDLE_URL).
 */
public class UrlOpenerHandler extends ScreenOpenerHandler {
    public static final String NOTIFICATION_TYPE = "OPEN_URL";

    public UrlOpenerHandler(Context context, NotificationExecutor notificationExecutor,
                            RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        super(NOTIFICATION_TYPE, context, notificationExecutor, requestIdGenerator, pushLogger);
    }

    @Override
    boolean hasTarget(NotificationConfig notificationConfig) {
        // Any non-empty URL is accepted; nothing here checks its form, so what opening it does is
        // left to the screen that receives it.
        return !isEmpty(notificationConfig.getUrl());
    }

    @Override
    void putTarget(NotificationConfig notificationConfig, Bundle bundle) {
        bundle.putString("ACTIVITY_SETTINGS_BUNDLE_URL", notificationConfig.getUrl());
    }
}

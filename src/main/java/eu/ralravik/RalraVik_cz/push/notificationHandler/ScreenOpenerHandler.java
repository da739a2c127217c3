/*
 * Holds the steps shared by the screen-opening push handlers. accept checks the push type, a
 * non-empty message and the subclass's hasTarget. run, with pushes switched on in the settings,
 * logs the push, takes a fresh id, lets putTarget fill a bundle and posts a notification through
 * the NotificationExecutor. Subclasses supply only hasTarget and putTarget.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;
import eu.ralravik.sharedlib.utils.NumberUtils;

/**
 * A handler for pushes of one type that open one screen of the app: a message whose target is
 * given becomes (with pushes on) a notification whose tap opens the splash screen with the target
 * in ACTIVITY_SETTINGS_BUNDLE, next to ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID.
 */
abstract class ScreenOpenerHandler implements NotificationHandler {
    private final String type;
    private final Context context;
    private final NotificationExecutor notificationExecutor;
    private final RequestIdGenerator requestIdGenerator;
    private final PushLogger pushLogger;

    ScreenOpenerHandler(String type, Context context, NotificationExecutor notificationExecutor,
                        RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        this.type = type;
        this.context = context;
        this.notificationExecutor = notificationExecutor;
        this.requestIdGenerator = requestIdGenerator;
        this.pushLogger = pushLogger;
    }

    @Override
    public boolean accept(NotificationConfig notificationConfig) {
        return type.equals(notificationConfig.getType()) && !isEmpty(notificationConfig.getMessage())
                && hasTarget(notificationConfig);
    }

    @Override
    public void run(NotificationConfig notificationConfig) {
        // accept does not look at this setting, so an accepted push is dropped here, with no
        // notification or log, when pushes are off.
        if (!Settings.INSTANCE.getBool(Settings.Keys.PUSH_ENABLED)) {
            return;
        }
        CustomKeys.logLastPush();
        pushLogger.logPushReceived(type + ": " + notificationConfig.getMessage(), true);
        // One id serves as the pending intent request code and the bundle entry, and also as the
        // notification's id when the push has no sign.
        long notificationId = requestIdGenerator.nextId();
        Bundle bundle = new Bundle();
        putTarget(notificationConfig, bundle);
        // Put after putTarget, so this key holds the notification id even if a subclass wrote to
        // it.
        bundle.putLong("ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID", notificationId);
        Intent intent = new Intent(context, SplashScreenActivity.class);
        // Reuses the splash screen if it is already on top and clears the activities above it,
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ACTIVITY_SETTINGS_BUNDLE", bundle);
        // The sign is the tag: pushes with the same sign replace one another's notification, while
        // a null sign posts it under notificationId. There is no delete intent and no image.
        notificationExecutor.show(notificationConfig, intent, null, notificationConfig.getSign(),
                context.getString(R.string.app_name), notificationConfig.getMessage(), notificationId, null);
    }

    abstract boolean hasTarget(NotificationConfig notificationConfig);

    abstract void putTarget(NotificationConfig notificationConfig, Bundle bundle);

    /**
     * The sport id of the config's data ("sport_id"), 0 when there is none.
     */
    static int sportId(NotificationConfig notificationConfig) {
        return NumberUtils.parseIntSafe(notificationConfig.getData().get(NotificationConfig.CONFIG_DATA_SPORT_ID));
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}

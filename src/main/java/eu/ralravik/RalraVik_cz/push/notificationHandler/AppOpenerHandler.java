/*
 * Shows a notification that opens the app at SplashScreenActivity for any push config that carries
 * a non-empty message, whatever its type. run first records the push in the PushLogger as valid.
 * It then hands the NotificationExecutor the config, the open-app intent, the config's sign as
 * collapse id, the app name as title and a fresh request id.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

public class AppOpenerHandler implements NotificationHandler {
    private final Context context;
    private final NotificationExecutor notificationExecutor;
    private final RequestIdGenerator requestIdGenerator;
    private final PushLogger pushLogger;


    public AppOpenerHandler(
            Context context,
            NotificationExecutor notificationExecutor,
            RequestIdGenerator requestIdGenerator,
            PushLogger pushLogger
    ) {
        this.context = context;
        this.notificationExecutor = notificationExecutor;
        this.requestIdGenerator = requestIdGenerator;
        this.pushLogger = pushLogger;
    }

    @Override
    public boolean accept(NotificationConfig notificationConfig) {
        String message = notificationConfig.getMessage();
        return message != null && !message.equals("");
    }

    @Override
    public void run(NotificationConfig notificationConfig) {
        CustomKeys.logLastPush();
        String title = context.getString(R.string.app_name);
        String collapseId = notificationConfig.getSign();
        String message = notificationConfig.getMessage();

        // Always logged with validity true and the prefix "App open: ", so a message Hello is
        // logged as "App open: Hello".
        pushLogger.logPushReceived("App open: " + message, true);

        // No delete intent and nothing in the last argument; each call uses up one id from the
        // generator.
        notificationExecutor.show(
                notificationConfig,
                openAppIntent(),
                null,
                collapseId,
                title,
                message,
                requestIdGenerator.nextId(),
                null
        );
    }

    private Intent openAppIntent() {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings an existing SplashScreenActivity to the front and
        // finishes the activities above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}

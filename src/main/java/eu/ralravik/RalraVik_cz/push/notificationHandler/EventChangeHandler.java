/*
 * Handles "EVENT_CHANGE" pushes. When pushes are enabled in Settings, it validates the config,
 * logs it, and shows a notification that opens SplashScreenActivity with a bundle pointing at the
 * event. Pushes without a collapse id are always shown. Pushes with one pass through shared
 * trackers from NotificationTrackerFactory, which suppress repeats once the user has handled that
 * collapse id or once it has been marked handled for notifications. Collapsed notifications also
 * get a delete intent, and the tap and delete intents carry the collapse id under the same extra
 * key.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Type;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Types;
import eu.ralravik.RalraVik_cz.push.NotificationsDisabledWrapper;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

import java.util.Map;

public class EventChangeHandler implements NotificationHandler {

    public static final String NOTIFICATION_TYPE = "EVENT_CHANGE";

    private final Context context;
    private final NotificationExecutor notificationExecutor;
    private final RequestIdGenerator requestIdGenerator;
    private final PushLogger pushLogger;

    public EventChangeHandler(Context context,
                              NotificationExecutor notificationExecutor,
                              RequestIdGenerator requestIdGenerator,
                              PushLogger pushLogger) {
        this.context = context;
        this.notificationExecutor = notificationExecutor;
        this.requestIdGenerator = requestIdGenerator;
        this.pushLogger = pushLogger;
    }

    @Override
    public boolean accept(NotificationConfig notificationConfig) {
        return NOTIFICATION_TYPE.equals(notificationConfig.getType());
    }

    @Override
    public void run(NotificationConfig notificationConfig) {
        // With pushes disabled nothing happens at all, not even the push log entry.
        if(Settings.INSTANCE.getBool(Settings.Keys.PUSH_ENABLED)) {
            NotificationsDisabledWrapper disabledWrapper = NotificationsDisabledWrapper.getInstance();
            NotificationValidator.NotificationInfo notificationInfo = new NotificationValidator(notificationConfig, disabledWrapper).validateNotification();

            // Every push that reaches this point is logged, valid or not, as the event id in
            // parentheses followed by the message: id 42 with message Goal gives "(42) Goal".
            pushLogger.logPushReceived("(" + notificationConfig.getEventId() + ") " + notificationConfig.getMessage(), notificationInfo.isValid);

            if (notificationInfo.isValid) {
                CustomKeys.logLastPush();
                String title = context.getString(R.string.app_name);
                Intent openAppOnNotificationTap;
                // The id is drawn once and used both as the notification id and inside the tap
                // intent's bundle.
                long notificationId = requestIdGenerator.nextId();

                NotificationTrackerFactory notificationTrackerFactory = NotificationTrackerFactory.getInstance();
                // Without a collapse id the trackers are bypassed, and the notification uses the
                // config's sign as its collapse id and gets no delete intent.
                if (notificationConfig.getCollapseId() == null || notificationConfig.getCollapseId().isEmpty()) {
                    openAppOnNotificationTap = forEvent(notificationConfig.getEventId(), notificationInfo.setting, notificationId);
                    notificationExecutor.show(
                            notificationConfig,
                            openAppOnNotificationTap,
                            null,
                            notificationConfig.getSign(),
                            title,
                            notificationConfig.getMessage(),
                            notificationId,
                            null
                    );
                } else {
                    String collapseId = notificationConfig.getCollapseId();
                    PushHandledTracker pushHandledTracker = notificationTrackerFactory.getForUserAction();
                    // Once the user has handled this collapse id, later pushes for it show
                    // nothing.
                    if (!pushHandledTracker.isHandled(collapseId)) {
                        // For collapse id c1: a first push without alternateMessage finds c1
                        // unmarked and is shown. A later push with alternateMessage marks c1 and
                        // is shown as well. A third push without it then finds c1 marked and
                        // returns. Only the alternateMessage path marks the id.
                        if (hasAlterMessage(notificationConfig)) {
                            notificationTrackerFactory.getForNotificationAction().markHandled(collapseId);
                        } else {
                            PushHandledTracker notificationHandledTracker = notificationTrackerFactory.getForNotificationAction();
                            if (notificationHandledTracker.isHandled(collapseId)) {
                                return;
                            }
                        }
                        NotificationTimeTracker timeTracker = notificationTrackerFactory.getTimeNotificationTracker();
                        // Only the first shown push for a collapse id records a time; later ones
                        // keep the original.
                        if (timeTracker.getTimeByTag(collapseId) == null) {
                            timeTracker.addTag(collapseId, System.currentTimeMillis());
                        }

                        openAppOnNotificationTap = forEventWithUserActionTrack(notificationConfig.getEventId(), notificationInfo.setting, notificationId, notificationConfig.getCollapseId());

                        // Unlike the branch above, a delete intent is passed and the collapse id
                        // takes the place of the sign.
                        notificationExecutor.show(
                                notificationConfig,
                                openAppOnNotificationTap,
                                makeDeleteIntent(notificationConfig.getCollapseId()),
                                collapseId,
                                title,
                                notificationConfig.getMessage(),
                                notificationId,
                                null
                        );
                    }
                }

            }
        }
    }

    /**
     * True only when event data exists and maps "alternateMessage" to a non-empty string; a null
     * map, a missing key and "" all give false.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    private boolean hasAlterMessage(NotificationConfig notificationConfig) {
        Map<String, String> data = notificationConfig.getEventData();
        if(data == null || data.get("alternateMessage") == null || data.get("alternateMessage").isEmpty()) {
            return false;
        }
        return true;
    }


    /**
     * Intent for the event that also tracks whether the notification has been handled by the user
     */
    private Intent forEventWithUserActionTrack(String eventId, Type setting, long notificationId, String collapseId) {
        // With an empty event id the extra still lands on the bare open-app intent, since it is
        // added outside forEvent's bundle.
        Intent intent = forEvent(eventId, setting, notificationId);
        // Same extra key as the delete intent, so tapping and dismissing both carry the collapse
        // id.
        intent.putExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER", collapseId);
        return intent;
    }

    /**
     * A null or empty event id yields the plain open-app intent with no bundle, so the
     * notification id is not attached either.
     */
    private Intent forEvent(String eventId, Type setting, long notificationId) {
        Intent intent = forOpenApp();
        if (eventId != null && !eventId.equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("ACTIVITY_SETTINGS_BUNDLE_EVENT_ID", eventId);
            // Settings are compared by identity: LINEUPS opens the lineups tab, HIGHLIGHT opens
            // the highlights tab, and any other setting, null included, leaves the start tab
            // unset.
            if (setting == Types.LINEUPS) {
                bundle.putSerializable("ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB", EventEntity.DetailTabs.LINEUPS);
            } else if (setting == Types.HIGHLIGHT) {
                bundle.putSerializable("ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB", EventEntity.DetailTabs.HIGHLIGHTS);
            }
            bundle.putLong("ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID", notificationId);
            intent.putExtra("ACTIVITY_SETTINGS_BUNDLE", bundle);
        }
        return intent;
    }

    private Intent forOpenApp() {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private Intent makeDeleteIntent(String collapseId) {
        // Addressed to NotificationDismissedReceiver rather than an activity, with the collapse id
        // as its only extra.
        Intent intent = new Intent(context, NotificationDismissedReceiver.class);
        intent.putExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER", collapseId);
        return intent;
    }


}

/*
 * Builds and posts one notification for each show call. From Android 8 on it makes sure the
 * channel exists and leaves sound, vibration and importance to it; below that it sets them on the
 * builder from PushNotificationSettings. The tap intent, and the dismissal intent if given, are
 * wrapped in pending intents keyed by the notification id. A tagged notification keeps the first
 * time stored for its tag, and the images list adds a large icon and/or a big picture, laid out as
 * the config says. A tag makes the notification replace the shown one with the same tag; without a
 * tag the id keys it.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.utils.DeviceHelper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

import java.util.List;

/**
 * Posts the notification on the app's sport channel (its system settings are where the user
 * sets sound and vibration from Android 8 on), sounding the chosen notification sound (or the
 * default one) and vibrating; below Android 8 only as far as PushNotificationSettings allow.
 */
public class NotificationExecutorImpl implements NotificationExecutor {
    public static final String CHANNEL_ID = "ralravik-sport-channel-id";
    /**
     * Every tagged notification shares this id, so the tag alone decides which shown notification
     * a new one replaces.
     */
    private static final int TAGGED_NOTIFICATION_ID = 1;

    private final Context context;
    private final DeviceHelper deviceHelper;

    public NotificationExecutorImpl(Context context, DeviceHelper deviceHelper) {
        this.context = context;
        this.deviceHelper = deviceHelper;
    }

    @Override
    public void show(NotificationConfig notificationConfig, Intent contentIntent, Intent deleteIntent, String tag,
                     String title, String message, long id, List<Bitmap> images) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs before the builder is made so the channel exists when the notification is
            // posted; on later calls the channel is found and left as it is.
            createChannel(notificationManager);
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            PushNotificationSettings settings = PushNotificationSettings.getInstance();
            builder = new Notification.Builder(context)
                    .setSound(settings.isSoundEnabled() ? soundUri() : null)
                    .setDefaults(settings.isVibrationEnabled() ? Notification.DEFAULT_VIBRATE : 0)
                    // EMUI shows no heads-up notification below the highest priority
                    .setPriority(deviceHelper.isVendor("huawei") ? Notification.PRIORITY_MAX : Notification.PRIORITY_HIGH);
        }
        // FLAG_IMMUTABLE stops the receiver of a pending intent from changing the wrapped intent,
        // and FLAG_UPDATE_CURRENT replaces the extras of a pending intent with the same request
        // code; the request code (int) id keeps the low 32 bits of id.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        builder.setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new Notification.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, (int) id, contentIntent, flags));
        if (deleteIntent != null) {
            builder.setDeleteIntent(PendingIntent.getBroadcast(context, (int) id, deleteIntent, flags));
        }
        if (tag != null) {
            // A collapsed notification keeps the time its first push came.
            Long firstTime = NotificationTrackerFactory.getInstance().getTimeNotificationTracker().getTimeByTag(tag);
            if (firstTime != null) {
                builder.setWhen(firstTime);
            }
        }
        // A big-picture layout replaces the BigTextStyle set above, since a builder keeps one
        // style, while LARGE_ICON keeps it. Any image layout needs a non-empty list, and
        // LARGE_ICON_AND_BIG_PICTURE needs at least two images: the first is the icon and the
        // second the picture.
        if (images != null) {
            switch (notificationConfig.getImageConfig().getLayout()) {
                case BIG_PICTURE:
                    builder.setStyle(new Notification.BigPictureStyle().bigPicture(images.get(0)));
                    break;
                case LARGE_ICON:
                    builder.setLargeIcon(images.get(0));
                    break;
                case LARGE_ICON_AND_BIG_PICTURE:
                    builder.setLargeIcon(images.get(0))
                            .setStyle(new Notification.BigPictureStyle().bigPicture(images.get(1)));
                    break;
                default:
                    break;
            }
        }
        if (tag == null) {
            notificationManager.notify((int) id, builder.build());
        } else {
            notificationManager.notify(tag, TAGGED_NOTIFICATION_ID, builder.build());
        }
    }

    private void createChannel(NotificationManager notificationManager) {
        // The channel is created only when absent, so its sound is read from the settings only at
        // creation and a later choice of sound does not reach an existing channel.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(soundUri(), new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private static Uri soundUri() {
        String sound = Settings.INSTANCE.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI);
        // An unset setting falls back to the system's default notification sound.
        return sound == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(sound);
    }
}

package eu.ralravik.RalraVik_cz.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationExecutorImpl;

/**
 * The app's notification channel (Android 8 on), which holds the sound and vibration settings
 * there.
 */
public class NotificationHelper {
    private final NotificationManager notificationManager;

    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Each call makes a new helper. Nothing is cached between calls.
     */
    public static NotificationHelper getInstance(Context context) {
        return new NotificationHelper(context);
    }

    /**
     * Opens the system's settings of that channel of the app.
     */
    public Intent getChannelSettingIntent(Context context, String channelId) {
        // ACTION_CHANNEL_NOTIFICATION_SETTINGS exists from API 26 on. Both extras are needed to
        // pick this app and this channel.
        return new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
    }

    /**
     * True while the channel is not made yet: it is made with sound.
     */
    public boolean isChannelSoundEnabled() {
        NotificationChannel channel = getChannel();
        // getSound() is null once the channel's sound is turned off.
        return channel == null || channel.getSound() != null;
    }

    /**
     * True while the channel is not made yet: it is made vibrating.
     */
    public boolean isChannelVibrationEnabled() {
        NotificationChannel channel = getChannel();
        // shouldVibrate() follows the vibration setting of the existing channel.
        return channel == null || channel.shouldVibrate();
    }

    private NotificationChannel getChannel() {
        // API 26 and up only. Returns null until the channel has been created.
        return notificationManager.getNotificationChannel(NotificationExecutorImpl.CHANNEL_ID);
    }
}

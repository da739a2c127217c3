package eu.ralravik.RalraVik_cz.utils.navigation;

/**
 * The id of the last notification shown; screens opened later are keyed after it.
 */
public final class NotificationIdHolder {
    private static final NotificationIdHolder INSTANCE = new NotificationIdHolder();

    /**
     * Volatile so a value set on one thread is seen on others. It is only ever read or written
     * whole.
     */
    private volatile long lastNotificationId;

    private NotificationIdHolder() {
    }

    public static NotificationIdHolder getInstance() {
        return INSTANCE;
    }

    public long getLastNotificationId() {
        return lastNotificationId;
    }

    public void setLastNotificationId(long lastNotificationId) {
        this.lastNotificationId = lastNotificationId;
    }
}

package eu.ralravik.RalraVik_cz.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.sharedlib.push.NotificationsDisabled;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Whether the app may show notifications at all (the system's switch for the app), and the events
 * whose notifications the user switched off, kept in the storage "notifications_disabled".
 */
public class NotificationsDisabledWrapper implements NotificationsDisabled {
    private static final String STORAGE_NAME = "notifications_disabled";
    private static final String DISABLED_EVENTS_KEY = "DISABLED_EVENTS";

    private static NotificationsDisabledWrapper instance;

    private NotificationsDisabledWrapper() {
    }

    /**
     * Synchronized so that two threads never create two instances.
     */
    public static synchronized NotificationsDisabledWrapper getInstance() {
        if (instance == null) {
            instance = new NotificationsDisabledWrapper();
        }
        return instance;
    }

    /**
     * Before Android 7 the system gives no answer, and notifications count as enabled.
     */
    public boolean areNotificationsEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        return ((NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    @Override
    public Set<String> getDisabledEvents() {
        String ids = storage().getString(DISABLED_EVENTS_KEY, "");
        // Splitting "" gives one empty string, and a leading or doubled comma gives empty ones
        // too, so "" is removed afterwards. For example "a,,b" becomes {a, b}. The LinkedHashSet
        // keeps the stored order and drops duplicates.
        Set<String> events = new LinkedHashSet<>(Arrays.asList(ids.split(",")));
        events.remove("");
        return events;
    }

    private static DataStorage storage() {
        return new DataStorage(STORAGE_NAME, App.getContext());
    }
}

package eu.ralravik.RalraVik_cz.push.notificationHandler;

import eu.ralravik.RalraVik_cz.storage.DataStorage;

/**
 * A time per notification tag, kept in a DataStorage.
 */
public class NotificationTimeTracker {
    private final DataStorage dataStorage;

    NotificationTimeTracker(DataStorage dataStorage) {
        this.dataStorage = dataStorage;
    }

    /**
     * Null when the tag has no time.
     */
    public Long getTimeByTag(String tag) {
        String time = dataStorage.getString(tag);
        // Only addTag writes here and it stores numbers only. Any other value would make
        // Long.valueOf throw.
        return time == null ? null : Long.valueOf(time);
    }

    public void addTag(String tag, long time) {
        // A later time for the same tag overwrites the earlier one.
        dataStorage.putString(tag, String.valueOf(time));
    }
}

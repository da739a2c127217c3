package eu.ralravik.RalraVik_cz;

import android.content.Context;

import eu.ralravik.RalraVik_cz.storage.DataStorage;

import java.util.HashSet;
import java.util.Set;

/**
 * The games the user follows: event ids, stored in the "my_games" storage as one
 * comma-separated string under "eventIds". Main thread only.
 */
public final class MyGames {
    private static final String STORAGE_NAME = "my_games";
    private static final String EVENT_IDS = "eventIds";
    private static final MyGames INSTANCE = new MyGames();

    private final Set<String> eventIds = new HashSet<>();

    private MyGames() {
    }

    public static MyGames getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the held games with the stored ones.
     */
    public void restore(Context context) {
        eventIds.clear();
        for (String id : new DataStorage(STORAGE_NAME, context).getString(EVENT_IDS, "").split(",")) {
            if (!id.isEmpty()) {
                eventIds.add(id);
            }
        }
    }

    public boolean isMyGame(String eventId) {
        return eventIds.contains(eventId);
    }
}

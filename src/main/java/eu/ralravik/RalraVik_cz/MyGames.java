package eu.ralravik.RalraVik_cz;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.storage.DataStorage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The games the user follows: event ids, stored in the "my_games" storage as one
 * comma-separated string under "eventIds". Main thread only.
 */
public final class MyGames {
    private static final String STORAGE_NAME = "my_games";
    private static final String EVENT_IDS = "eventIds";
    private static final MyGames INSTANCE = new MyGames();

    /**
     * Keeps the order of adding, and the stored string keeps it too.
     */
    private final Set<String> eventIds = new LinkedHashSet<>();
    private final List<Runnable> changeListeners = new ArrayList<>();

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
        // An empty store splits into [""], which is skipped below. Ids must not hold commas, or
        // they split on restore.
        for (String id : new DataStorage(STORAGE_NAME, context).getString(EVENT_IDS, "").split(",")) {
            if (!id.isEmpty()) {
                eventIds.add(id);
            }
        }
    }

    public boolean isMyGame(String eventId) {
        // Before restore runs, no game counts.
        return eventIds.contains(eventId);
    }

    public int getCount() {
        return eventIds.size();
    }

    /**
     * Stores the game, adds its channel at the push server and tells the listeners.
     */
    public void add(String eventId) {
        // A duplicate add does nothing: nothing is published, stored or told.
        if (eventIds.add(eventId)) {
            PushNotificationSettings.publishChannel(GlobalTypes.MYGAMES, eventId, true);
            changed();
        }
    }

    public void remove(String eventId) {
        if (eventIds.remove(eventId)) {
            PushNotificationSettings.publishChannel(GlobalTypes.MYGAMES, eventId, false);
            changed();
        }
    }

    /**
     * Told after each add or remove.
     */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void changed() {
        // Stored through the app's context, not the one given to restore.
        new DataStorage(STORAGE_NAME, App.getContext()).putString(EVENT_IDS, String.join(",", eventIds));
        // A copy, so a listener may add or remove listeners while being told.
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }
}

package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.updater.FeedUpdater;
import eu.ralravik.RalraVik_cz.parser.SportListParser;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sports the server offers (the sports feed), in the feed's order. One shared instance serves
 * the app; updateSharedInstance downloads it again. The static part is main thread only.
 */
public class SportListEntity {
    /**
     * Name of the sports feed under the data URL.
     */
    private static final String SPORTS_FEED = "sports";

    private static SportListEntity sharedInstance;
    private static Updater<SportListEntity> sharedUpdater;
    private static final List<SharedUpdaterCallbacks> sharedCallbacks = new ArrayList<>();

    private final List<SportEntity> sortedSports;

    public SportListEntity(List<SportEntity> sortedSports) {
        this.sortedSports = sortedSports;
    }

    /**
     * The last loaded list; null before the first load.
     */
    public static SportListEntity getSharedInstance() {
        return sharedInstance;
    }

    /**
     * Registers the callbacks (they stay until their remove()) and downloads the sports feed,
     * unless a download is already running; its result goes to every registered callbacks.
     */
    public static void updateSharedInstance(SharedUpdaterCallbacks callbacks) {
        // Registering the same callbacks twice would deliver every result to them twice.
        if (!sharedCallbacks.contains(callbacks)) {
            sharedCallbacks.add(callbacks);
        }
        // Only one download runs at a time; callbacks registered meanwhile get its result.
        if (sharedUpdater != null) {
            return;
        }
        sharedUpdater = new FeedUpdater<>(Config.get(Keys.DATA_URL) + SPORTS_FEED, new SportListParser(), 0);
        sharedUpdater.addCallbacks(new Callbacks<SportListEntity>() {
            @Override
            public void onLoadFinished(SportListEntity data) {
                // Cleared before the callbacks run, so a callback that asks for an update starts a
                // new download instead of being ignored.
                finishDownload();
                sharedInstance = data;
                // Iterates a copy because a callback may call remove() while being told; removing
                // from the list being iterated would throw ConcurrentModificationException.
                for (SharedUpdaterCallbacks callbacks : new ArrayList<>(sharedCallbacks)) {
                    callbacks.onLoadFinished(data);
                }
            }

            @Override
            public void onRestart() {
                for (SharedUpdaterCallbacks callbacks : new ArrayList<>(sharedCallbacks)) {
                    callbacks.onRestart();
                }
            }

            @Override
            public void onNetworkError(boolean inForeground) {
                finishDownload();
                for (SharedUpdaterCallbacks callbacks : new ArrayList<>(sharedCallbacks)) {
                    callbacks.onNetworkError(inForeground);
                }
            }

            @Override
            public void onRefresh() {
                for (SharedUpdaterCallbacks callbacks : new ArrayList<>(sharedCallbacks)) {
                    callbacks.onRefresh();
                }
            }
        });
        sharedUpdater.start();
    }

    /**
     * Runs only while a download is running, since sharedUpdater is null otherwise.
     */
    private static void finishDownload() {
        sharedUpdater.stop();
        sharedUpdater = null;
    }

    public List<SportEntity> getSortedSports() {
        return sortedSports;
    }

    /**
     * The listed sport of that id; null when the feed does not list it.
     */
    public Sport getSport(int id) {
        for (SportEntity sportEntity : sortedSports) {
            if (sportEntity.getSport().getId() == id) {
                return sportEntity.getSport();
            }
        }
        return null;
    }

    /**
     * The listed sports ordered by menu name, as the settings menus show them.
     */
    public List<Sport> getSortedSportsForSettingsMenu() {
        List<Sport> sports = new ArrayList<>();
        for (SportEntity sportEntity : sortedSports) {
            sports.add(sportEntity.getSport());
        }
        // Collator of the default locale, so names sort by the user's language rather than by char
        // code.
        final Collator collator = Collator.getInstance();
        Collections.sort(sports, (first, second) -> collator.compare(first.getMenuName(), second.getMenuName()));
        return sports;
    }

    public interface SharedUpdaterCallbacks {
        void onLoadFinished(SportListEntity sportListEntity);

        void onNetworkError(boolean inForeground);

        void onRestart();

        void onRefresh();

        /**
         * Unregisters these callbacks from the shared instance's updates.
         */
        default void remove() {
            sharedCallbacks.remove(this);
        }
    }
}

/*
 * Downloads the top leagues feed once through a FeedUpdater, stores the parsed league keys in the
 * TopLeagues singleton, then reports ready. A network error also reports ready but leaves
 * TopLeagues alone. The updater lives in a field so that onStop can stop a download still running.
 * The order inside each callback matters: stop first, then store, then onReady.
 */
package eu.ralravik.RalraVik_cz.entryPoint.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.TopLeagues;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.updater.FeedUpdater;
import eu.ralravik.RalraVik_cz.parser.TopLeaguesParser;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

import java.util.Set;

/**
 * Start-up feature: downloads the top leagues feed once into TopLeagues. A failed download keeps
 * the leagues held before.
 */
public class TopLeaguesLoader implements Feature {
    /**
     * Name of the top leagues feed under the data URL.
     */
    private static final String TOP_LEAGUES_FEED = "top_leagues";

    /**
     * Set in load; it is null before that, which onStop checks.
     */
    private Updater<Set<String>> updater;

    /**
     * The context FeatureContextWrapper hands every loader; the feed needs none.
     */
    public TopLeaguesLoader(Context context) {
    }

    @Override
    public void load(final Listener listener) {
        // The URL is built on each load from the current DATA_URL, so a DATA_URL ending in "base/"
        // gives "base/top_leagues".
        final Updater<Set<String>> topLeaguesUpdater = new FeedUpdater<>(Config.get(Keys.DATA_URL) + TOP_LEAGUES_FEED, new TopLeaguesParser(), 0);
        updater = topLeaguesUpdater;
        topLeaguesUpdater.addCallbacks(new Callbacks<Set<String>>() {
            @Override
            public void onLoadFinished(Set<String> leagueKeys) {
                // Stopped before storing so that only this one result reaches TopLeagues and the
                // listener.
                topLeaguesUpdater.stop();
                // The set is passed exactly as parsed; no null or empty check is made here.
                TopLeagues.getInstance().setLeagueKeys(leagueKeys);
                listener.onReady();
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onNetworkError(boolean inForeground) {
                // No setLeagueKeys call is made, so TopLeagues keeps the keys it held before the
                // download.
                topLeaguesUpdater.stop();
                listener.onReady();
            }

            @Override
            public void onRefresh() {
            }
        });
        topLeaguesUpdater.start();
    }

    @Override
    public void onStop() {
        // Guards against onStop arriving before load.
        if (updater != null) {
            updater.stop();
        }
    }

    @Override
    public int getPriority() {
        // Priority 2, the lowest value used by these start-up loaders (2 to 7).
        return 2;
    }
}

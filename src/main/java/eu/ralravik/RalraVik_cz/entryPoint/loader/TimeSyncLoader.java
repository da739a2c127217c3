/*
 * Uses a FeedUpdater as a one-shot download of the time feed. The first result or network error
 * stops the updater and then signals readiness, so start-up waits for exactly one answer. The
 * updater is also kept in a field so that onStop can halt a download still under way.
 */
package eu.ralravik.RalraVik_cz.entryPoint.loader;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.updater.FeedUpdater;
import eu.ralravik.RalraVik_cz.parser.ServerTimeParser;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.utils.time.ServerTime;

/**
 * Start-up feature: downloads the server time feed once and sets ServerTime from it. A failed
 * download leaves the device clock in use.
 */
public class TimeSyncLoader implements Feature {
    /**
     * Name of the server time feed under the data URL.
     */
    private static final String TIME_FEED = "time";

    /**
     * Null until load runs; onStop checks for that.
     */
    private Updater<Long> updater;

    @Override
    public void load(final Listener listener) {
        // The parser yields seconds since the epoch, which the callback below converts before
        // handing to ServerTime.
        final Updater<Long> timeUpdater = new FeedUpdater<>(Config.get(Keys.DATA_URL) + TIME_FEED, new ServerTimeParser(), 0);
        updater = timeUpdater;
        timeUpdater.addCallbacks(new Callbacks<Long>() {
            @Override
            public void onLoadFinished(Long serverTimeSeconds) {
                // Stopped first so the feed is read only once, as the class comment promises.
                timeUpdater.stop();
                // A null result leaves ServerTime untouched, but readiness is still signalled.
                if (serverTimeSeconds != null) {
                    // Seconds to milliseconds, e.g. 90 s becomes 90000 ms; the long literal keeps
                    // the product from overflowing int.
                    ServerTime.getInstance().setServerTimeUTCMillis(serverTimeSeconds * 1000L);
                }
                listener.onReady();
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onNetworkError(boolean inForeground) {
                // A failure is not fatal: the updater is stopped and start-up goes on with the
                // device clock.
                timeUpdater.stop();
                listener.onReady();
            }

            @Override
            public void onRefresh() {
            }
        });
        timeUpdater.start();
    }

    @Override
    public void onStop() {
        if (updater != null) {
            updater.stop();
        }
    }

    @Override
    public int getPriority() {
        // Priority 6, next below ConfigFeedLoader's 7.
        return 6;
    }
}

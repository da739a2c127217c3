package eu.ralravik.RalraVik_cz.view.fragment.detail;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.updater.FeedUpdater;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.parser.Parser;

/**
 * A page filled from one feed, downloaded again every update interval while the page is shown.
 * The action bar is left as the screen has it.
 */
public abstract class FeedPageFragment<T> extends LsFragment {
    private FeedUpdater<T> updater;

    /** The feed's name, after the data URL. */
    protected abstract String getFeed();

    protected abstract Parser<T> makeParser();

    protected abstract void showData(T data);

    @Override
    public void onStart() {
        super.onStart();
        // A new updater is made on every start with the feed URL (data URL plus feed name). The
        // interval is configured in seconds; the 1000L makes the product a long in milliseconds,
        // so 30 becomes 30000.
        updater = new FeedUpdater<>(Config.get(Keys.DATA_URL) + getFeed(), makeParser(), Config.getInt(Keys.UPDATE_INTERVAL) * 1000L);
        updater.addCallbacks(new Callbacks<T>() {
            @Override
            public void onLoadFinished(T data) {
                hideLoading();
                // Clears an error shown by an earlier failed download once data arrives.
                showNetworkError(false);
                showData(data);
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onNetworkError(boolean inForeground) {
                hideLoading();
                showNetworkError(inForeground);
            }

            @Override
            public void onRefresh() {
            }
        });
        // Shown before the updater starts; the first data or network error hides it.
        showLoading();
        updater.start();
    }

    @Override
    public void onStop() {
        // Pairs with the start in onStart, which replaces the updater on the next start.
        updater.stop();
        super.onStop();
    }

    @Override
    protected void onSetActionBar() {
    }

    @Override
    protected void cleanActionBar() {
    }
}

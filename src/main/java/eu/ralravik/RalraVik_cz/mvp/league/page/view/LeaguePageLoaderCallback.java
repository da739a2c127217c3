package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader;

/**
 * The callbacks of the league page loader. Made, it starts the loader (or takes over the one kept
 * across a recreation). Each result is kept and handed on; after a network error a restart of the
 * loader is asked for (the loader itself loads again every update interval).
 */
public class LeaguePageLoaderCallback<T> implements LoaderManager.LoaderCallbacks<AbstractLoader.ResponseHolder<T>> {
    private final int loaderId;
    private final Callback<T> callback;
    private final LoaderManager loaderManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable restart;
    private T lastData;

    public LeaguePageLoaderCallback(int loaderId, Callback<T> callback, LoaderManager loaderManager) {
        this.loaderId = loaderId;
        this.callback = callback;
        this.loaderManager = loaderManager;
        restart = () -> callback.restartLoader(loaderId);
        loaderManager.initLoader(loaderId, null, this);
    }

    public boolean hasData() {
        return lastData != null;
    }

    /**
     * Hands the kept result on again; nothing without one.
     */
    public void sendLastData() {
        if (lastData != null) {
            callback.onLoadFinished(lastData);
        }
    }

    /**
     * Forgets the kept result, e.g. before a load of other data; the loading shows until it comes.
     */
    public void reset() {
        lastData = null;
        handler.removeCallbacks(restart);
        callback.showLoading();
    }

    @Override
    public Loader<AbstractLoader.ResponseHolder<T>> onCreateLoader(int id, Bundle args) {
        if (lastData == null) {
            callback.showLoading();
        }
        return callback.createLoader();
    }

    @Override
    public void onLoadFinished(Loader<AbstractLoader.ResponseHolder<T>> loader, AbstractLoader.ResponseHolder<T> response) {
        callback.hideLoading();
        if (response.isNetworkError()) {
            callback.showNetworkError(true);
            // Asked for after the loader manager has finished delivering.
            handler.post(restart);
        } else {
            callback.showNetworkError(false);
            lastData = response.getData();
            callback.onLoadFinished(lastData);
        }
    }

    @Override
    public void onLoaderReset(Loader<AbstractLoader.ResponseHolder<T>> loader) {
        handler.removeCallbacks(restart);
    }

    public interface Callback<T> {
        void showLoading();

        void hideLoading();

        void onLoadFinished(T data);

        void showNetworkError(boolean isError);

        void restartLoader(int loaderId);

        android.support.v4.content.Loader<AbstractLoader.ResponseHolder<T>> createLoader();
    }
}

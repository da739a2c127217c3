package eu.ralravik.RalraVik_cz.loader.league.page;

import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.UpdatableWrapper;

import java.io.IOException;

/**
 * One part of a league page load: update() fetches it once and hands it to the listener. Paused,
 * it fetches nothing more; stopped, it also drops what a fetch under way brings.
 */
class FeedUpdatable<T> implements UpdatableWrapper<T> {
    private final Fetch<T> fetch;
    private volatile Callbacks<T> listener;
    private volatile boolean upToDate;
    private volatile boolean paused;

    FeedUpdatable(Fetch<T> fetch) {
        this.fetch = fetch;
    }

    @Override
    public void setOnChangeListener(Callbacks<T> callbacks) {
        listener = callbacks;
    }

    @Override
    public boolean isUpToDate() {
        return upToDate;
    }

    @Override
    public void update() throws IOException {
        // A paused part skips the fetch but is still marked up to date.
        if (!paused) {
            T data = fetch.fetch();
            // Read once into a local, so a stop() between the check and the call cannot null it.
            Callbacks<T> callbacks = listener;
            if (callbacks != null) {
                callbacks.onLoadFinished(data);
            }
        }
        // Not reached when fetch() throws, so a failed part stays not up to date.
        upToDate = true;
    }

    @Override
    public void stop() {
        listener = null;
        paused = true;
    }

    @Override
    public void pause() {
        paused = true;
    }

    interface Fetch<T> {
        T fetch() throws IOException;
    }
}

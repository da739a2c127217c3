package eu.ralravik.RalraVik_cz.net.updater;

import android.os.Handler;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.net.Http;
import eu.ralravik.javalib.net.parser.KeyValueReader;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.parser.Parser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one key/value feed over HTTP on a background thread, reads it into the parser's model
 * and hands the model (or the network error) to the callbacks on the main looper; a feed that the
 * parser finds cut short (UncheckedIOException) is a network error too. While started it
 * downloads again every interval after the last answer, also after an error; an interval of 0 or
 * less means one download per start. Results arriving while stopped are dropped.
 * start, stop and addCallbacks must be called on the main thread.
 * Callbacks: onRestart when start() follows an earlier start, onRefresh before every download
 * made after a model was delivered, onNetworkError(true) when no model was delivered yet (the user
 * is still waiting), onNetworkError(false) when a refresh fails.
 */
public class FeedUpdater<T> implements Updater<T> {
    private final String url;
    private final Parser<T> parser;
    private final long intervalMillis;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Callbacks<T>> callbacksList = new ArrayList<>();
    private final Runnable download = this::download;
    private boolean started;
    private boolean wasStarted;
    private boolean downloading;
    private boolean loaded;
    private T model;
    private boolean inNetworkError;
    private boolean networkErrorInForeground;

    public FeedUpdater(String url, Parser<T> parser, long intervalMillis) {
        this.url = url;
        this.parser = parser;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (wasStarted) {
            for (Callbacks<T> callbacks : new ArrayList<>(callbacksList)) {
                callbacks.onRestart();
            }
        }
        wasStarted = true;
        // A download still running from before a stop delivers for this start.
        if (!downloading) {
            download();
        }
    }

    @Override
    public void stop() {
        started = false;
        mainHandler.removeCallbacks(download);
    }

    @Override
    public void addCallbacks(Callbacks<T> callbacks) {
        callbacksList.add(callbacks);
    }

    @Override
    public boolean isInNetworkError() {
        return inNetworkError;
    }

    @Override
    public boolean wasNetworkErrorInForeground() {
        return networkErrorInForeground;
    }

    private void download() {
        downloading = true;
        if (loaded) {
            for (Callbacks<T> callbacks : new ArrayList<>(callbacksList)) {
                callbacks.onRefresh();
            }
        }
        final T previousModel = model;
        new Thread(() -> {
            T parsedModel = null;
            boolean failed = false;
            try {
                parsedModel = KeyValueReader.read(Http.get(url), parser, previousModel);
            } catch (IOException | UncheckedIOException e) {
                failed = true;
            }
            final T result = parsedModel;
            final boolean networkError = failed;
            mainHandler.post(() -> deliver(result, networkError));
        }).start();
    }

    private void deliver(T result, boolean networkError) {
        downloading = false;
        if (!started) {
            return;
        }
        if (networkError) {
            inNetworkError = true;
            networkErrorInForeground = !loaded;
            for (Callbacks<T> callbacks : new ArrayList<>(callbacksList)) {
                callbacks.onNetworkError(networkErrorInForeground);
            }
        } else {
            inNetworkError = false;
            model = result;
            loaded = true;
            for (Callbacks<T> callbacks : new ArrayList<>(callbacksList)) {
                callbacks.onLoadFinished(result);
            }
        }
        // A callback may have stopped the updater.
        if (started && intervalMillis > 0) {
            mainHandler.postDelayed(download, intervalMillis);
        }
    }
}

package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.net.Http;

import java.io.IOException;

/**
 * Loader that runs load() on a background thread and delivers its model, or the network error
 * that stopped it, in a ResponseHolder on the main looper. The last response is kept and delivered
 * again when the loader starts; a content change loads anew. Subclasses fetch their feeds with
 * download(url).
 */
public abstract class AbstractLoader<T> extends Loader<AbstractLoader.ResponseHolder<T>> {

    public enum LoaderType {
        STANDINGS(1);

        private final int id;

        LoaderType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public static class ResponseHolder<T> {
        private final T data;
        private final boolean networkError;

        public ResponseHolder(T data, boolean networkError) {
            this.data = data;
            this.networkError = networkError;
        }

        /**
         * Null when isNetworkError().
         */
        public T getData() {
            return data;
        }

        public boolean isNetworkError() {
            return networkError;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResponseHolder<T> response;

    public AbstractLoader(Context context) {
        super(context);
    }

    /**
     * Runs on a background thread.
     */
    protected abstract T load() throws IOException;

    protected String download(String url) throws IOException {
        return Http.get(url);
    }

    @Override
    protected void onStartLoading() {
        // A kept response is delivered again at once, before any new load begins.
        if (response != null) {
            deliverResult(response);
        }
        // Loads anew when nothing is kept yet, or when the content changed while the loader was
        // stopped.
        if (response == null || takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        new Thread(() -> {
            ResponseHolder<T> result;
            try {
                result = new ResponseHolder<>(load(), false);
            } catch (IOException e) {
                // Only an IOException is turned into a network-error response.
                result = new ResponseHolder<>(null, true);
            }
            final ResponseHolder<T> loaded = result;
            mainHandler.post(() -> {
                // A result that arrives after a reset is dropped; it is neither kept nor
                // delivered.
                if (isReset()) {
                    return;
                }
                response = loaded;
                // While stopped, the result is only kept; the next start delivers it.
                if (isStarted()) {
                    deliverResult(loaded);
                }
            });
        }).start();
    }

    @Override
    protected void onReset() {
        // Dropped so that the next start loads anew.
        response = null;
    }
}

/*
 * Pass-through LoaderCallbacks: each of the three framework callbacks is forwarded unchanged to
 * the wrapped callbacks, so this object can be handed to a LoaderManager in their place.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

/**
 * Loader callbacks handed to the LoaderManager on behalf of the wrapped callbacks.
 */
public class LoaderManagerProxy<D> implements LoaderManager.LoaderCallbacks<D> {
    /**
     * Receives every call; the proxy adds no state or behaviour of its own.
     */
    private final LoaderManager.LoaderCallbacks<D> callbacks;

    public LoaderManagerProxy(LoaderManager.LoaderCallbacks<D> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public Loader<D> onCreateLoader(int id, Bundle args) {
        // The loader the wrapped callbacks create is returned as is, including null.
        return callbacks.onCreateLoader(id, args);
    }

    @Override
    public void onLoadFinished(Loader<D> loader, D data) {
        callbacks.onLoadFinished(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<D> loader) {
        callbacks.onLoaderReset(loader);
    }
}

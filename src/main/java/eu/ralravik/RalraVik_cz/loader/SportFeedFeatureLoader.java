/*
 * A start-up feature that registers callbacks with SportListEntity's shared updater and reports
 * ready on the first load or network error. The callbacks remove themselves first, so later sport
 * list updates do not call onReady again. onStop removes them too, which covers a stop before any
 * result arrives.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

/**
 * Start-up feature: loads the shared sport list (SportListEntity.updateSharedInstance); ready when
 * it has loaded or failed.
 */
public class SportFeedFeatureLoader implements Feature {
    /**
     * Kept so that onStop can detach the callbacks; null before load.
     */
    private SportListEntity.SharedUpdaterCallbacks callbacks;

    /**
     * The context FeatureContextWrapper hands every loader; the sport list needs none.
     */
    public SportFeedFeatureLoader(Context context) {
    }

    @Override
    public void load(final Listener listener) {
        callbacks = new SportListEntity.SharedUpdaterCallbacks() {
            @Override
            public void onLoadFinished(SportListEntity sportListEntity) {
                // Detached before signalling, so a later refresh of the shared list cannot reach
                // this listener again.
                remove();
                listener.onReady();
            }

            @Override
            public void onNetworkError(boolean inForeground) {
                remove();
                listener.onReady();
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onRefresh() {
            }
        };
        SportListEntity.updateSharedInstance(callbacks);
    }

    @Override
    public void onStop() {
        if (callbacks != null) {
            callbacks.remove();
        }
    }

    @Override
    public int getPriority() {
        // Priority 5, between MyGamesLoader (4) and TimeSyncLoader (6).
        return 5;
    }
}

/*
 * Wraps a one-shot config listener as a start-up Feature. load registers the listener through
 * WebConfigModel.checkWebConfig. The first change or network error unregisters it and signals
 * readiness. onStop unregisters it too, so a stop before any answer leaves nothing registered.
 */
package eu.ralravik.RalraVik_cz.entryPoint.loader;

import eu.ralravik.RalraVik_cz.data.webConfig.ConfigChangeManager;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigTypes;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

/**
 * Start-up feature: the web config. Ready when the feed's closing "config-load-finished" entry
 * arrives (at once when the config is already cached) or when the download fails. Main thread
 * only.
 */
public class ConfigFeedLoader implements Feature {
    private ConfigChangeManager.ChangeListener changeListener;

    @Override
    public void load(final Listener listener) {
        changeListener = new ConfigChangeManager.ChangeListener() {
            // Guards against a second onReady when both a value and an error arrive, or a value
            // arrives twice.
            private boolean ready;

            @Override
            public ConfigTypes configType() {
                return ConfigTypes.CONFIG_LOAD_FINISHED;
            }

            @Override
            public void onChange(String value) {
                // The value itself is ignored; only its arrival matters.
                ready();
            }

            @Override
            public void onNetworkError(boolean requestedByForeground) {
                ready();
            }

            private void ready() {
                if (ready) {
                    return;
                }
                ready = true;
                // Removing itself here keeps later config reloads from calling back into a loader
                // that has already finished.
                WebConfigModel.getConfigChangeManager().removeListener(this);
                listener.onReady();
            }
        };
        WebConfigModel.checkWebConfig(changeListener);
    }

    @Override
    public void onStop() {
        // Null when load was never called.
        if (changeListener != null) {
            WebConfigModel.getConfigChangeManager().removeListener(changeListener);
        }
    }

    @Override
    public int getPriority() {
        // Relative priority among the start-up features; the other loaders shown use 2 to 6, so
        // this one has the highest value.
        return 7;
    }
}

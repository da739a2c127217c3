/*
 * Coordinates downloading the web config and delivering it. Callers register a listener, and a
 * download starts only when none is running and the TTL since the last check has passed. Otherwise
 * cached data is replayed, or a pending network error is reported. When a load arrives, the
 * entities that pass the validator are first all cached, then checking stops, then listeners are
 * notified. Every method except getConfigChangeManager must run on the main thread.
 */
package eu.ralravik.RalraVik_cz.data.webConfig;

import android.os.Build;
import android.os.Looper;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

import java.util.List;

public final class WebConfigModel {
    private static ConfigChangeManagerImpl configChangeManager;
    private static boolean checkingInProgress;
    /**
     * Records whether the current download delivered data; stopChecking uses it to decide whether
     * the check time stands.
     */
    private static boolean dataSaved;
    private static final long DATA_VALID_TTL = WebConfigValidResolver.getTTL();
    private static Updater<List<ConfigEntity>> updater;
    private static long lastConfigCheckTime;
    private static final WebConfigDataHandler webConfigDataHandler;

    private static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalAccessError("WebConfigModel can be accessed only from ui thread");
        }
    }

    static {
        configChangeManager = new ConfigChangeManagerImpl();
        // Without an App instance, the validator gets empty package name and version strings.
        webConfigDataHandler = new WebConfigDataHandler(
                new ConfigEntityValidator(
                        Build.VERSION.SDK_INT,
                        App.getInstance() != null ? App.getInstance().getPackageName() : "",
                        App.getInstance() != null ? App.getInstance().getPackageVersion().getName() : ""
                )
        );
    }

    public static void stopChecking() {
        checkThread();
        if (updater != null && checkingInProgress && updater.isStarted()) {
            updater.stop();
            checkingInProgress = false;
            if (!dataSaved) {//unsuccessful updater stop
                // Resetting to zero makes the elapsed-time test in checkWebConfigDownload measure
                // from the epoch, so the next call can start a new download at once.
                lastConfigCheckTime = 0L;
            }
        }
    }

    public static void checkWebConfig(ConfigChangeManager.ChangeListener webConfigChangeListener) {
        checkThread();
        // If any type is cached, the listener gets onChange(null) without being registered and
        // without the cached values.
        if (configChangeManager.hasCachedData()) {
            //data are already cached - notify the listener directly
            webConfigChangeListener.onChange(null);

        } else {
            checkWebConfigDownload(webConfigChangeListener);
        }
    }

    public static void checkWebConfigDownload(ConfigChangeManager.ChangeListener webConfigChangeListener) {
        checkThread();
        getConfigChangeManager().addListenerWithoutCache(webConfigChangeListener);

        //there is no other checking running
        if (!checkingInProgress) {
            //it has passed valid interval -> start downloading data
            if (System.currentTimeMillis() - lastConfigCheckTime > DATA_VALID_TTL) {
                lastConfigCheckTime = System.currentTimeMillis();
                checkingInProgress = true;
                dataSaved = false;
                updater = UpdaterFactory.makeWebViewInfoUpdater();
                updater.addCallbacks(new Callbacks<List<ConfigEntity>>() {

                    @Override
                    public void onLoadFinished(List<ConfigEntity> data) {
                        if (data != null) {
                            webConfigDataHandler.forEach(data, new Function1<ConfigEntity, Unit>() {
                                public Unit invoke(ConfigEntity entity) {
                                    // Caches every valid entity before anyone is notified, so a
                                    // listener that registers or checks the cache during
                                    // notification sees the whole set.
                                    configChangeManager.addToDataCache(entity);
                                    return Unit.INSTANCE;
                                }
                            });

                            // Set before stopChecking, so the stop keeps lastConfigCheckTime and
                            // the TTL runs from this download.
                            dataSaved = true;
                            stopChecking();

                            // Notifies after stopping, so a listener that calls
                            // checkWebConfigDownload finds no check in progress and, while the TTL
                            // holds, gets the cached data replayed.
                            webConfigDataHandler.forEach(data, new Function1<ConfigEntity, Unit>() {
                                public Unit invoke(ConfigEntity entity) {
                                    configChangeManager.notifyConfigChange(entity.getType(), entity);
                                    return Unit.INSTANCE;
                                }
                            });

                        } else {
                            // Null data stops with dataSaved false, which clears the check time.
                            stopChecking();
                        }
                    }

                    @Override
                    public void onRestart() {
                        // Do nothing now
                    }

                    @Override
                    public void onNetworkError(boolean inForeground) {
                        //run fail callbacks
                        configChangeManager.runFailCallbacks(inForeground);
                    }

                    @Override
                    public void onRefresh() {
                        // Do nothing now
                    }
                });
                updater.start();

                // it has still valid data, but new listener needs to be notified, notify him with last actual data
            } else {
                // Replays every cached entry to all registered listeners of the matching type, not
                // only to the new one.
                getConfigChangeManager().runCallbacksFromDataCache();
            }

            // updater already checks data -> report a pending network error
        } else {
            // With a check running, a new listener learns of an error only while the updater is
            // still in network error; otherwise it waits for the download's own callbacks.
            if (updater != null && updater.isInNetworkError())
                configChangeManager.runFailCallbacks(updater.wasNetworkErrorInForeground());
        }
    }

    public static ConfigChangeManager getConfigChangeManager() {
        return configChangeManager;
    }
}

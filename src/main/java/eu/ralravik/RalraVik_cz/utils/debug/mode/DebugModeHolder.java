/*
 * Builds the app's single DebugMode on first request and hands out that same object after that.
 */
package eu.ralravik.RalraVik_cz.utils.debug.mode;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.net.UrlOverrideImpl;
import eu.ralravik.javalib.utils.debug.mode.ConcurrentDebugModeWrapper;
import eu.ralravik.javalib.utils.debug.mode.DebugMode;
import eu.ralravik.javalib.utils.debug.mode.DebugModeImpl;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The app's one debug mode, its settings kept in the storage "debug_mode".
 */
public final class DebugModeHolder {
    private static final String STORAGE_NAME = "debug_mode";

    private static DebugMode instance;

    private DebugModeHolder() {
    }

    /**
     * Synchronized, so two threads asking at once cannot build two instances.
     */
    public static synchronized DebugMode getInstance() {
        if (instance == null) {
            // DebugModeImpl reads and writes its settings through a DataStorage on the app context
            // and gets a new UrlOverrideImpl for any override type. It is wrapped in
            // ConcurrentDebugModeWrapper with a fresh ReentrantLock.
            instance = new ConcurrentDebugModeWrapper(
                    new ReentrantLock(),
                    new DebugModeImpl(
                            new DataStorage(STORAGE_NAME, App.getContext()),
                            overrideType -> new UrlOverrideImpl(),
                            false
                    )
            );
        }
        return instance;
    }
}

/*
 * Declares the contract between a web config source and its listeners: registering with or without
 * a replay of cached values, removing, replaying the cache, and reporting failures.
 * ConfigFeedLoader relies on it to learn when start-up config has arrived.
 */
package eu.ralravik.RalraVik_cz.data.webConfig;

/**
 * Hands web config values to listeners registered for their config type.
 */
public interface ConfigChangeManager {
    void addListenerAndUpdateIfChanged(ChangeListener listener);

    boolean hasCachedData();

    void addListenerWithoutCache(ChangeListener listener);

    void removeListener(ChangeListener listener);

    void runCallbacksFromDataCache();

    void runFailCallbacks(boolean requestedByForeground);

    void addToDataCache(ConfigEntity entity);

    /**
     * Each listener names one config type and gets either that type's value or a network failure.
     */
    interface ChangeListener {
        ConfigTypes configType();

        void onChange(String value);

        void onNetworkError(boolean requestedByForeground);
    }
}

/*
 * Keeps the registered change listeners and the latest accepted entity for each config type, and
 * hands each entity's data to the listeners whose configType matches. Cached data can be replayed
 * to a listener when it registers, or to all listeners later through runCallbacksFromDataCache.
 * Network failures go to every listener, whatever type it watches.
 */
package eu.ralravik.RalraVik_cz.data.webConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class ConfigChangeManagerImpl implements CacheCleaner, ConfigChangeManager {
    private Set<ChangeListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<ChangeListener, Boolean>());
    /**
     * Holds one entity per type, so a later entity of the same type replaces the earlier one.
     */
    private Map<ConfigTypes, ConfigEntity> dataCache = new HashMap<>();

    @Override
    public void addListenerAndUpdateIfChanged(ChangeListener listener) {
        listeners.add(listener);
        ConfigTypes type = listener.configType();
        // Replays the cached value at once, so a listener registered after a download still
        // receives that type's data.
        if (dataCache.containsKey(type))
            listener.onChange(dataCache.get(type).getData());
    }

    @Override
    public boolean hasCachedData(){
        return !dataCache.isEmpty();
    }

    @Override
    public void addListenerWithoutCache(ChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    void notifyConfigChange(ConfigTypes type, ConfigEntity data) {
        // Iterates a snapshot, so a callback that adds or removes listeners doesn't change who is
        // notified in this round.
        Set<ChangeListener> copy = new HashSet<>(listeners);
        for (ChangeListener listener : copy) {
            if (listener.configType() == type) {
                listener.onChange(data.getData());
            }
        }
    }

    public void runCallbacksFromDataCache() {
        if (!dataCache.isEmpty()) {
            for (Map.Entry<ConfigTypes, ConfigEntity> entry : dataCache.entrySet()) {
                notifyConfigChange(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public void runFailCallbacks(boolean requestedByForeground) {
        // Every listener gets the error, whatever type it watches.
        Set<ChangeListener> copy = new HashSet<>(listeners);
        for (ChangeListener listener : copy) {
            listener.onNetworkError(requestedByForeground);
        }
    }

    @Override
    public void addToDataCache(ConfigEntity entity) {
        dataCache.put(entity.getType(), entity);
    }

    @Override
    public void cleanDataCache() {
        dataCache.clear();
    }
}

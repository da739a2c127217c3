/*
 * Stores a handled flag per collapse id. Ids never marked read as not handled, and markHandled
 * only ever sets the flag true, with no call here to clear it.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import eu.ralravik.RalraVik_cz.storage.DataStorage;

/**
 * The collapse ids marked handled, kept in a DataStorage.
 */
public class PushHandledTracker {
    private final DataStorage dataStorage;

    PushHandledTracker(DataStorage dataStorage) {
        this.dataStorage = dataStorage;
    }

    public boolean isHandled(String collapseId) {
        return dataStorage.getBoolean(collapseId, false);
    }

    public void markHandled(String collapseId) {
        dataStorage.putBoolean(collapseId, true);
    }
}

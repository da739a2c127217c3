package eu.ralravik.javalib.push.logger;

import eu.ralravik.javalib.storage.DataStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last `limit` items, each under prefix + slot; countKey holds how many were ever
 * added, and item n goes to slot n % limit, over the oldest.
 */
public class CountLimitedStorage<T> {
    /**
     * Item n goes to slot n % limit, so limit must be above zero or the modulo throws.
     */
    private final LogItemFactory<T> itemFactory;
    private final DataStorage dataStorage;
    private final String countKey;
    private final int limit;
    private final String prefix;

    public CountLimitedStorage(LogItemFactory<T> itemFactory, DataStorage dataStorage, String countKey, int limit, String prefix) {
        this.itemFactory = itemFactory;
        this.dataStorage = dataStorage;
        this.countKey = countKey;
        this.limit = limit;
        this.prefix = prefix;
    }

    public void add(T item) {
        // With limit 3, the fourth item (count 3) goes to slot 0, over the first.
        int count = dataStorage.getInt(countKey, 0);
        dataStorage.putString(prefix + (count % limit), itemFactory.serializeMessageLog(item));
        dataStorage.putInt(countKey, count + 1);
    }

    /**
     * Oldest first; items that cannot be read back are left out.
     */
    public List<T> dump() {
        int count = dataStorage.getInt(countKey, 0);
        List<T> items = new ArrayList<>();
        // Only the last limit items still have slots. With count 5 and limit 3, it reads items 2,
        // 3 and 4 from slots 2, 0 and 1.
        for (int i = Math.max(0, count - limit); i < count; i++) {
            try {
                items.add(itemFactory.makeFromString(dataStorage.getString(prefix + (i % limit), "")));
            } catch (MessageFormatException e) {
                // not an item
            }
        }
        return items;
    }
}

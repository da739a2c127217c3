package eu.ralravik.RalraVik_cz.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values gathered under their keys, keys in the order first added.
 */
public class MergingList<K, V> {
    /**
     * LinkedHashMap keeps keys in first-added order. Adding to a key again does not move it.
     */
    private final LinkedHashMap<K, List<V>> entries = new LinkedHashMap<>();

    /**
     * A null value only registers the key.
     */
    public void add(K key, V value) {
        // A null key is allowed, as LinkedHashMap allows one.
        List<V> values = entries.get(key);
        if (values == null) {
            values = new ArrayList<>();
            entries.put(key, values);
        }
        if (value != null) {
            values.add(value);
        }
    }

    public Iterable<Map.Entry<K, List<V>>> entryList() {
        // A live view of the stored lists, so changes made through it change this MergingList.
        return entries.entrySet();
    }
}

/*
 * Keeps stats values per key and type id in one shared map. edit returns an editor that gathers
 * values in its own map. The editor writes them into the shared map only on commit, holding a lock
 * on that map. A listener passed to commit hears only of values that changed, new ones included.
 */
package eu.ralravik.sharedlib.data.statsResults;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class StatsResultsManagerImpl implements StatsResultsManager {
    private final Map<String, Map<Integer, String>> results = new HashMap<>();

    @Override
    public ResultsEditor edit(final String key) {
        return new ResultsEditor() {
            private final Map<Integer, String> values = new HashMap<>();

            @Override
            public void setValue(int typeId, String value) {
                values.put(typeId, value);
            }

            @Override
            public void commit() {
                commit(null);
            }

            @Override
            public void commit(OnValueChangeListener listener) {
                // Locking the shared map keeps two concurrent commits from each creating a map for
                // the same key or interleaving their writes.
                synchronized (results) {
                    Map<Integer, String> current = results.get(key);
                    if (current == null) {
                        current = new HashMap<>();
                        results.put(key, current);
                    }
                    for (Map.Entry<Integer, String> entry : values.entrySet()) {
                        String old = current.put(entry.getKey(), entry.getValue());
                        // A type's first value replaces null and so counts as a change; committing
                        // an equal string again does not.
                        if (listener != null && !Objects.equals(old, entry.getValue())) {
                            listener.onValueChange(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }
        };
    }
}

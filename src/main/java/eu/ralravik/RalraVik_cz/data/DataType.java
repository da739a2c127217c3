package eu.ralravik.RalraVik_cz.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Stats values of an event participant by stats type id.
 */
public class DataType {
    private final Map<Integer, String> data = new HashMap<>();

    /**
     * Null when no value was set for typeId. Setting the same typeId again replaces the value.
     */
    public String getData(int typeId) {
        return data.get(typeId);
    }

    public void setData(int typeId, String value) {
        data.put(typeId, value);
    }
}

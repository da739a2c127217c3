package eu.ralravik.RalraVik_cz.utils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class JsonHelper {
    private JsonHelper() {
    }

    /**
     * Reads a JSON array ("[\"a\",\"b\"]") into a list of its elements as org.json gives them.
     */
    public static List<Object> toList(String json) throws JSONException {
        // Throws JSONException when json is not an array. Elements keep their org.json types, and
        // a JSON null becomes JSONObject.NULL.
        JSONArray array = new JSONArray(json);
        List<Object> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.get(i));
        }
        return list;
    }
}

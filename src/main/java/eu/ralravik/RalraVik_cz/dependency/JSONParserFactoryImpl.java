/*
 * Turns JSON text into flat string collections. make reads an object into a key-to-string map, and
 * makeArr reads an array into a list of strings. Nested values are kept as their JSON text.
 */
package eu.ralravik.RalraVik_cz.dependency;

import eu.ralravik.javalib.dependency.json.JSONParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON read with the platform's org.json.
 */
public class JSONParserFactoryImpl implements JSONParserFactory {

    @Override
    public Map<String, String> make(String json) {
        Map<String, String> map = new HashMap<>();
        // Null input gives an empty map instead of an exception.
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // toString of a nested object or array yields its JSON text, so every value stays
                // a string; e.g. {"a":1,"b":[2]} gives a to "1" and b to "[2]".
                map.put(key, object.get(key).toString());
            }
        } catch (JSONException e) {
            // On malformed JSON the entries already added are dropped, so callers get an empty
            // map, never a partial one.
            map.clear();
        }
        return map;
    }

    @Override
    public List<String> makeArr(String json) {
        List<String> list = new ArrayList<>();
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.get(i).toString());
            }
        } catch (JSONException e) {
            // Same rule as make: a parse failure yields an empty list, not part of the array.
            list.clear();
        }
        return list;
    }
}

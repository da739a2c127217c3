/*
 * Key-value store of strings, booleans and ints; each getter takes the value to return by default,
 * and remove drops a key.
 */
package eu.ralravik.javalib.storage;

public interface DataStorage {
    String getString(String key, String defaultValue);

    void putString(String key, String value);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    void remove(String key);
}

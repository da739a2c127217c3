/*
 * Backs the shared DataStorage interface with a SharedPreferences file. Reads go straight to the
 * preferences. Each put or remove opens its own editor holding one change and passes it to write,
 * which chooses commit or apply by the flag's value at that moment.
 */
package eu.ralravik.RalraVik_cz.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value storage kept in the SharedPreferences file of the given name. Writes are applied in
 * the background unless always-commit is on, when each write is committed before returning.
 */
public class DataStorage implements eu.ralravik.javalib.storage.DataStorage {
    private final SharedPreferences preferences;
    /**
     * False until setAlwaysCommit is called, so writes start out as apply.
     */
    private boolean alwaysCommit;

    public DataStorage(String name, Context context) {
        // MODE_PRIVATE keeps the file to this app.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setAlwaysCommit(boolean alwaysCommit) {
        this.alwaysCommit = alwaysCommit;
    }

    /**
     * Unlike the two-argument form, a missing key gives null here.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        write(preferences.edit().putString(key, value));
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        write(preferences.edit().putBoolean(key, value));
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        write(preferences.edit().putInt(key, value));
    }

    @Override
    public void remove(String key) {
        write(preferences.edit().remove(key));
    }

    /**
     * Commit writes to disk before returning, and apply writes later; both update the in-memory
     * values at once, so a read right after sees the new value either way.
     */
    private void write(SharedPreferences.Editor editor) {
        if (alwaysCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}

package eu.ralravik.RalraVik_cz.dependency;

import android.os.Bundle;

import eu.ralravik.javalib.dependency.State;

/**
 * A presenter's state kept in a Bundle, e.g. a fragment's saved instance state.
 */
public class AdvancedSaveState implements State<Bundle> {
    /**
     * Values are written straight into the Bundle passed in, so they are saved along with whatever
     * saves that Bundle.
     */
    private final Bundle bundle;

    public AdvancedSaveState(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Bundle getStorage() {
        return bundle;
    }

    @Override
    public void putInt(String key, int value) {
        bundle.putInt(key, value);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return bundle.getInt(key, defaultValue);
    }
}

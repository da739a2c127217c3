package eu.ralravik.javalib.dependency;

/**
 * Storage that a presenter saves its state into and loads it back from, e.g. across the
 * recreation of its screen.
 */
public interface State<T> {
    T getStorage();

    void putInt(String key, int value);

    /**
     * defaultValue is returned for a key that was never put.
     */
    int getInt(String key, int defaultValue);
}

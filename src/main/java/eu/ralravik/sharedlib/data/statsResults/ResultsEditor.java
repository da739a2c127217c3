package eu.ralravik.sharedlib.data.statsResults;

/**
 * Collects new stats values of one participant; commit makes them current at once.
 */
public interface ResultsEditor {
    void setValue(int typeId, String value);

    /**
     * Same as committing with no listener, so nothing is reported.
     */
    void commit();

    /**
     * Commits, telling the listener about each value that differs from the current one.
     */
    void commit(OnValueChangeListener listener);

    interface OnValueChangeListener {
        void onValueChange(int typeId, String value);
    }
}

package eu.ralravik.RalraVik_cz.view.event.list;

/**
 * Shows or hides the screen a list shows when it has no rows.
 */
public interface EmptyScreenManager {
    void show();

    void hide();

    /**
     * Told the day offset (from today) the user asked for from the empty screen.
     */
    interface OnDayChangeListener {
        /**
         * An offset of 1 means tomorrow.
         */
        void onDayChange(int day);
    }
}

/*
 * Getter-only contract for an empty event-list screen; EmptyScreenBuilder produces it and
 * EmptyScreenHolderFiller displays it.
 */
package eu.ralravik.RalraVik_cz.view.event.list;

public interface EmptyScreenModel {
    /**
     * Day value meaning there is no event in that direction; the filler hides that arrow for it.
     */
    int DAY_UNKNOWN = Integer.MIN_VALUE;

    String getEmptyText();

    String getEmptySubText();

    int getEmptyImage();

    boolean isCalendarNavigationVisible();

    String getLastMatchMessage();

    String getNextMatchMessage();

    int getLastDay();

    int getNextDay();

    EmptyScreenManager.OnDayChangeListener getOnDayChangeListener();
}

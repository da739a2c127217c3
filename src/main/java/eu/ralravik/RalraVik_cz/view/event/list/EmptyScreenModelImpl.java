/*
 * Holds everything the empty screen filler needs in one object: the main and sub texts, the image
 * value, whether calendar navigation shows, the last and next match messages with their day
 * values, and the listener for day changes.
 */
package eu.ralravik.RalraVik_cz.view.event.list;

/**
 * Every field is final and every getter returns its field unchanged, so what a getter returns
 * never differs from what the constructor was given.
 */
public class EmptyScreenModelImpl implements EmptyScreenModel {
    private final String emptyText;
    private final String emptySubText;
    private final int emptyImage;
    private final boolean calendarNavigationVisible;
    private final String lastMatchMessage;
    private final String nextMatchMessage;
    private final int lastDay;
    private final int nextDay;
    /**
     * Stored as given, with no null check; the model only passes it on.
     */
    private final EmptyScreenManager.OnDayChangeListener onDayChangeListener;

    /**
     * All values come in one call and there are no setters, so a changed screen needs a new
     * instance.
     */
    public EmptyScreenModelImpl(String emptyText, String emptySubText, int emptyImage, boolean calendarNavigationVisible,
                                String lastMatchMessage, String nextMatchMessage, int lastDay, int nextDay,
                                EmptyScreenManager.OnDayChangeListener onDayChangeListener) {
        this.emptyText = emptyText;
        this.emptySubText = emptySubText;
        this.emptyImage = emptyImage;
        this.calendarNavigationVisible = calendarNavigationVisible;
        this.lastMatchMessage = lastMatchMessage;
        this.nextMatchMessage = nextMatchMessage;
        this.lastDay = lastDay;
        this.nextDay = nextDay;
        this.onDayChangeListener = onDayChangeListener;
    }

    @Override
    public String getEmptyText() {
        return emptyText;
    }

    @Override
    public String getEmptySubText() {
        return emptySubText;
    }

    @Override
    public int getEmptyImage() {
        return emptyImage;
    }

    @Override
    public boolean isCalendarNavigationVisible() {
        return calendarNavigationVisible;
    }

    @Override
    public String getLastMatchMessage() {
        return lastMatchMessage;
    }

    @Override
    public String getNextMatchMessage() {
        return nextMatchMessage;
    }

    @Override
    public int getLastDay() {
        return lastDay;
    }

    @Override
    public int getNextDay() {
        return nextDay;
    }

    @Override
    public EmptyScreenManager.OnDayChangeListener getOnDayChangeListener() {
        return onDayChangeListener;
    }
}

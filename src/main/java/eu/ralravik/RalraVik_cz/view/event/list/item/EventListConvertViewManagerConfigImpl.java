/*
 * Carries the settings that shape a list's event rows; equals and hashCode cover all five fields,
 * so two configs built from the same values are interchangeable.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.utils.TabTypes;

/**
 * Equal configs share their row managers.
 */
public class EventListConvertViewManagerConfigImpl implements EventListConvertViewManagerConfig {
    /**
     * day, tab and participantPage have no getters; they matter only to equals, hashCode and
     * toString, so they still keep apart configs that otherwise match.
     */
    private final int day;
    private final TabTypes tab;
    private final boolean myGamesIcon;
    private final boolean startTimeWithDate;
    private final boolean participantPage;

    public EventListConvertViewManagerConfigImpl(int day, TabTypes tab, boolean myGamesIcon, boolean startTimeWithDate,
                                                 boolean participantPage) {
        this.day = day;
        this.tab = tab;
        this.myGamesIcon = myGamesIcon;
        this.startTimeWithDate = startTimeWithDate;
        this.participantPage = participantPage;
    }

    @Override
    public boolean hasMyGamesIcon() {
        return myGamesIcon;
    }

    @Override
    public boolean isStartTimeWithDate() {
        return startTimeWithDate;
    }

    /**
     * The getClass check means an instance of a subclass is never equal to an instance of this
     * class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EventListConvertViewManagerConfigImpl that = (EventListConvertViewManagerConfigImpl) o;
        return day == that.day && tab == that.tab && myGamesIcon == that.myGamesIcon
                && startTimeWithDate == that.startTimeWithDate && participantPage == that.participantPage;
    }

    /**
     * Uses the common 31-multiplier chain over the same fields that equals compares; for example,
     * day 1 with a null tab and only myGamesIcon true gives 1, 31, 962, 29822 and finally 924482.
     */
    @Override
    public int hashCode() {
        int result = day;
        result = 31 * result + (tab != null ? tab.hashCode() : 0);
        result = 31 * result + (myGamesIcon ? 1 : 0);
        result = 31 * result + (startTimeWithDate ? 1 : 0);
        result = 31 * result + (participantPage ? 1 : 0);
        return result;
    }

    /**
     * Lists the five fields in declaration order.
     */
    @Override
    public String toString() {
        return "day=" + day + ", tab=" + tab + ", myGamesIcon=" + myGamesIcon + ", startTimeWithDate=" + startTimeWithDate
                + ", participantPage=" + participantPage;
    }
}

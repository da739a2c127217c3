package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * The feeds that fill an event list: a day's list (DAY), its refreshes (UPDATE, REPAIR), the
 * followed teams' events (MY_TEAMS) and a participant page's events (PARTICIPANT_PAGE).
 */
public enum EventListFeeds {
    /**
     * UPDATE only changes entries already in the list, and PARTICIPANT_PAGE carries no odds.
     */
    DAY(true, true),
    UPDATE(true, false),
    REPAIR(true, true),
    MY_TEAMS(true, true),
    PARTICIPANT_PAGE(false, true);

    private final boolean containsOdds;
    private final boolean creatingNewEntries;

    EventListFeeds(boolean containsOdds, boolean creatingNewEntries) {
        this.containsOdds = containsOdds;
        this.creatingNewEntries = creatingNewEntries;
    }

    public boolean containsOdds() {
        return containsOdds;
    }

    /**
     * Whether the feed brings events and participants the list does not hold yet.
     */
    public boolean isCreatingNewEntries() {
        return creatingNewEntries;
    }
}

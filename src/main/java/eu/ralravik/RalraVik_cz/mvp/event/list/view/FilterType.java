package eu.ralravik.RalraVik_cz.mvp.event.list.view;

/**
 * Which events of the feed an event list keeps; FILTER_INVALID for a list made without one.
 */
public enum FilterType {
    FILTER_INVALID,
    FILTER_ALL,
    FILTER_LIVE,
    FILTER_MY_GAMES,
    /**
     * EventListFragment sets this over any tab's filter for a stage list.
     */
    FILTER_TOURNAMENT_STAGE
}

package eu.ralravik.javalib.data.league.page;

/**
 * The sections of a league page, one menu tab each.
 */
public enum Section {
    /**
     * Each maps to one tab of the league page menu. A key that is no tab maps to null.
     */
    STANDINGS,
    RESULTS,
    FIXTURES
}

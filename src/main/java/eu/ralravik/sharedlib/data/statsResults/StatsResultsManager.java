package eu.ralravik.sharedlib.data.statsResults;

/**
 * Stats values of an event, kept per participant key and stats type id.
 */
public interface StatsResultsManager {
    /**
     * Each call gives a new editor, and its values wait there until it commits.
     */
    ResultsEditor edit(String key);
}

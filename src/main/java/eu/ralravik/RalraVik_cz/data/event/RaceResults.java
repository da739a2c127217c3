package eu.ralravik.RalraVik_cz.data.event;

/**
 * A race participant's results.
 */
public interface RaceResults {
    /**
     * The value by which this participant's results are ordered.
     */
    int getSort();
}

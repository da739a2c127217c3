package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * One sport of the sports feed.
 */
public class SportEntity {
    private final Sport sport;

    /**
     * Wraps one Sport; the list keeps these in the feed's order.
     */
    public SportEntity(Sport sport) {
        this.sport = sport;
    }

    public Sport getSport() {
        return sport;
    }
}

package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * Participant pages.
 */
public final class ParticipantPageImpl {
    private ParticipantPageImpl() {
    }

    /**
     * Whether participants of the sport have pages (config PARTICIPANT_PAGE_ENABLED); never for
     * an unknown sport.
     */
    public static boolean enabled(Sport sport) {
        // The sport only has to be non-null; one config switch applies to every sport.
        return sport != null && Config.getBool(Keys.PARTICIPANT_PAGE_ENABLED);
    }
}

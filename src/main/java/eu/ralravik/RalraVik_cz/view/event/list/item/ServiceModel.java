package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.sharedlib.data.participant.ParticipantType;

/**
 * Read by ServiceFiller to show at most one serve mark.
 */
public interface ServiceModel {
    /**
     * The side serving now; null when no one is (not live, or a sport without serve).
     */
    ParticipantType getServing();
}

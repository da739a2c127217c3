package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The participants that an event list's feeds named, kept across the list's refreshes so that a
 * participant stays one model.
 */
public class EventHeap {
    private final Map<String, ParticipantModel> participants = new HashMap<>();

    /**
     * Makes the participant on its first request.
     */
    public synchronized ParticipantModel getParticipant(String participantId) {
        ParticipantModel participant = participants.get(participantId);
        if (participant == null) {
            participant = new ParticipantModel(participantId);
            participants.put(participantId, participant);
        }
        return participant;
    }
}

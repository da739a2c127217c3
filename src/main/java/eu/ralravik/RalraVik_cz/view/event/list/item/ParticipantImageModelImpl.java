/*
 * Adapts an EventModel to ParticipantImageModel for one side of the event. Both setters must be
 * called before getImageName, which reads that side's image list. recycle clears both references
 * so the instance can be pointed at another event.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

import java.util.List;

/**
 * The image of one side of an event: its first participant's image.
 */
public class ParticipantImageModelImpl implements ParticipantImageModel {
    private EventModel eventModel;
    private ParticipantType participantType;

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void setParticipantType(ParticipantType participantType) {
        this.participantType = participantType;
    }

    /**
     * After recycle, getImageName throws NullPointerException until setEventModel is called again.
     */
    public void recycle() {
        eventModel = null;
        participantType = null;
    }

    @Override
    public String getImageName() {
        List<String> images = eventModel.getParticipantImages(participantType);
        return images.isEmpty() ? null : images.get(0);
    }
}

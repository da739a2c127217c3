/*
 * Gives the serving side of the event set by setEventModel: the ParticipantType looked up by the
 * event's service id while live, otherwise null; recycle drops the event.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

public class ServiceModelImpl implements ServiceModel {
    private EventModel eventModel;

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void recycle() {
        eventModel = null;
    }

    @Override
    public ParticipantType getServing() {
        return eventModel.isLive() ? ParticipantType.getById(eventModel.service) : null;
    }
}

package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.data.ModelTransformer;

/**
 * A meeting row is filled straight from its event.
 */
public class MeetingRowTransformer implements ModelTransformer<EventEntity, EventEntity> {

    @Override
    public EventEntity transform(EventEntity source) {
        // A row needs the entity itself, so the source is returned unchanged.
        return source;
    }

    @Override
    public void recycle() {
    }
}

/*
 * Makes meeting row listeners that open the event's detail page in the event list activity.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;

/**
 * A meeting row opens its event's detail.
 */
public class OnClickListenerFactoryImpl implements OnClickListenerFactory {

    @Override
    public View.OnClickListener make(final EventModel model) {
        // Copied out when the listener is made, so the listener keeps this event's id and sport.
        final String eventId = model.id;
        final int sportId = model.sportId;
        return v -> LsFragmentActivity.ActivityTaskQueue.addTask(activity -> {
            // Queued until an activity runs it. Only an EventListActivity opens the detail, on the
            // first tab and without a participant.
            if (activity instanceof EventListActivity) {
                ((EventListActivity) activity).onItemSelected(FragmentFactory.getFragmentClass(), FragmentFactory.makeEventTag(eventId, null),
                        FragmentFactory.makeEventArguments(eventId, null, sportId, 0), true);
            }
        });
    }
}

/*
 * Makes the click listener a meeting row gets for its event model.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;

import eu.ralravik.RalraVik_cz.data.EventModel;

public interface OnClickListenerFactory {
    View.OnClickListener make(EventModel model);
}

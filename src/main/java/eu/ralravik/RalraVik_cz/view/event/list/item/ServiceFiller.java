/*
 * Reads the serving side from a ServiceModel and sets each of the two serve marks to visible or
 * invisible. INVISIBLE rather than GONE keeps the mark's space, so the row's layout doesn't shift.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

/**
 * Shows the serve mark of the serving side only.
 */
public class ServiceFiller implements ViewHolderFiller<ServiceHolder, ServiceModel> {

    @Override
    public void fillHolder(Context context, ServiceHolder holder, ServiceModel model) {
        ParticipantType serving = model.getServing();
        show(holder.homeService, serving == ParticipantType.HOME);
        show(holder.awayService, serving == ParticipantType.AWAY);
    }

    /**
     * A null view, as in a row layout without serve marks, is skipped; a null serving side hides
     * both marks.
     */
    private static void show(ImageView view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}

/*
 * Finds the logo and name views of a participant row once, by id under the given root, so each
 * fill reuses them.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;

public class ParticipantRowHolder {
    final ImageLoaderView logo;
    final TextView name;

    public ParticipantRowHolder(View root) {
        logo = (ImageLoaderView) root.findViewById(R.id.participant_logo);
        name = (TextView) root.findViewById(R.id.participant_name);
    }
}

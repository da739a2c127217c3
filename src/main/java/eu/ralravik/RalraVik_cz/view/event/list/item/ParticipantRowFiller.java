/*
 * Binds a ParticipantModel to a ParticipantRowHolder: the model's image name goes to the logo view
 * and its name to the text view.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * A participant's row: its logo and name.
 */
public class ParticipantRowFiller implements ViewHolderFiller<ParticipantRowHolder, ParticipantModel> {

    @Override
    public void fillHolder(Context context, ParticipantRowHolder holder, ParticipantModel model) {
        holder.logo.setImageName(model.getImage());
        holder.name.setText(model.getName());
    }
}

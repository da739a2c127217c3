/*
 * Sets or hides a participant's logo, depending on a config flag.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Shows a participant's logo when the config allows logos.
 */
public class ParticipantImageFiller implements ViewHolderFiller<ImageLoaderView, ParticipantImageModel> {

    @Override
    public void fillHolder(Context context, ImageLoaderView holder, ParticipantImageModel model) {
        // The flag is read on every fill, so a change to it applies from the next fill on.
        if (Config.getBool(Keys.PARTICIPANT_LOGO_ENABLED)) {
            holder.setImageName(model.getImageName());
        } else {
            // This branch only hides the view; the enabled branch sets the image name and does not
            // change visibility.
            holder.setVisibility(View.GONE);
        }
    }
}

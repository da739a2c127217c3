package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

/**
 * What a row shows by its list's settings: the start time (with the date in lists of several
 * days) and the My Games star.
 */
public class StartTimeFiller implements ViewHolderFiller<EventListDuelViewHolder, EventViewModel> {

    @Override
    public void fillHolder(Context context, EventListDuelViewHolder holder, EventViewModel model) {
        // The start time is in seconds and is shown in the app-wide time zone provider's zone.
        int startTime = model.getModel().startTime;
        String time = TimeDateFormatter.TIME.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), startTime);
        if (model.getConfig().isStartTimeWithDate()) {
            // The short date goes before the time, with a space between them.
            time = TimeDateFormatter.DATE_SHORT.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), startTime) + " " + time;
        }
        holder.startTime.setText(time);
        // Rows whose layout has no star view skip this step.
        if (holder.myGamesIcon != null) {
            holder.myGamesIcon.setVisibility(model.getConfig().hasMyGamesIcon() ? View.VISIBLE : View.GONE);
        }
    }
}

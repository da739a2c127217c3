/*
 * Fills a header holder from an event model, choosing one of two branches by whether the event is
 * scheduled; the names and the stage colour are set on both branches.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header;

import android.content.Context;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

/**
 * A duel's header: the names around the score, under it the stage, in the live colour while the
 * event runs; an event not started shows its start instead of score and stage.
 */
public class DetailHeaderViewHolderFiller implements ViewHolderFiller<DetailHeaderViewHolder, EventModel> {

    @Override
    public void fillHolder(Context context, DetailHeaderViewHolder holder, EventModel event) {
        holder.homeName.setText(event.homeName);
        holder.awayName.setText(event.awayName);
        // A scheduled event has no score yet, so the score shows a single dash and the stage line
        // carries the start time instead.
        if (event.isScheduled()) {
            holder.score.setText("-");
            // The start time is given in seconds and is formatted in the provider's time zone,
            // date first, then a space, then the time.
            holder.stage.setText(TimeDateFormatter.DATE.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), event.startTime)
                    + " " + TimeDateFormatter.TIME.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), event.startTime));
        } else {
            // Each side falls back to a dash on its own, so a home result of "2" with no away
            // result shows "2 - -".
            holder.score.setText(score(event.getHomeResult(EventResultType.CURRENT)) + " - "
                    + score(event.getAwayResult(EventResultType.CURRENT)));
            EventStage stage = EventStage.getById(event.stage);
            // An unknown stage id makes getById return null, which leaves an empty stage line.
            holder.stage.setText(stage != null ? stage.getName() : "");
        }
        // Set on both branches, so a holder reused for another event never keeps the live colour
        // of the event before it.
        holder.stage.setTextColor(context.getColor(event.isLive() ? R.color.event_stage_live : R.color.event_stage));
    }

    private static String score(String result) {
        return result != null ? result : "-";
    }
}

/*
 * Fills the name and current-score fields of an EventViewHolder from an EventModel; the holder's
 * other fields are not touched here.
 */
package eu.ralravik.RalraVik_cz.view;

import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.view.eventStage.PeriodicEventStageHolder;

/**
 * Fills what every event row has: the participants' names and the current score, which a
 * scheduled event does not have yet.
 */
public class EventViewFiller extends ViewFiller {

    public static void fillEventViewHolder(EventViewHolder holder, EventModel event) {
        holder.homeName.setText(event.homeName);
        holder.awayName.setText(event.awayName);
        boolean hasScore = !event.isScheduled();
        // Score views are optional in a holder and are skipped when null. A scheduled event gets
        // an empty string, so a recycled holder does not keep the previous event's score.
        if (holder.homeResultCurrent != null) {
            holder.homeResultCurrent.setText(hasScore ? score(event.getHomeResult(EventResultType.CURRENT)) : "");
        }
        if (holder.awayResultCurrent != null) {
            holder.awayResultCurrent.setText(hasScore ? score(event.getAwayResult(EventResultType.CURRENT)) : "");
        }
    }

    /**
     * An event that has started but has no result shows a dash. For example, null gives "-", while
     * "2" stays "2".
     */
    private static String score(String result) {
        return result != null ? result : "-";
    }

    /**
     * Holds a row's child views in public fields. Only the names and current scores are read here,
     * and the score fields may be null.
     */
    public static class EventViewHolder {
        public TextView homeName;
        public TextView awayName;
        public TextView startTime;
        public TextView homeResultCurrent;
        public TextView awayResultCurrent;
        public ImageView homeService;
        public ImageView awayService;
        public PeriodicEventStageHolder periodicEventStageHolder;
    }
}

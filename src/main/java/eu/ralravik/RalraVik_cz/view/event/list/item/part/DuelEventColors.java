/*
 * Colors a duel event list row by its highlighter: a side whose current score is flagged gets its
 * name and current score in the highlighted text color. The row root is marked selected when
 * either side is flagged.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.part;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListDuelViewHolder;

public class DuelEventColors {
    private final Context context;

    public DuelEventColors(Context context) {
        this.context = context;
    }

    public void updateParts(EventListDuelViewHolder holder, EventModel eventModel) {
        // change color if has highlighted score
        boolean highlightParent = false;
        int highlightColor = ContextCompat.getColor(context, R.color.highlighted_text);
        if(eventModel.highlighter.isHighlighted(Highlighter.Type.HOME_CURRENT_SCORE)) {
            holder.homeName.setTextColor(highlightColor);
            holder.homeResultCurrent.setTextColor(highlightColor);
            highlightParent = true;
        }
            if(eventModel.highlighter.isHighlighted(Highlighter.Type.AWAY_CURRENT_SCORE)) {
                holder.awayName.setTextColor(highlightColor);
                // The away current score view can be absent from the holder, so its color is set
                // only when it exists.
                if(holder.awayResultCurrent!=null)
                    holder.awayResultCurrent.setTextColor(highlightColor);
                highlightParent = true;
            }
        // Set on every call, so a reused holder that shows an unflagged event is deselected.
        holder.getRoot().setSelected(highlightParent);
    }
}

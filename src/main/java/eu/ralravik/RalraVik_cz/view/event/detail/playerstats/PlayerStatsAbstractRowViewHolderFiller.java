/*
 * Redraws a stats row: it sets the name, then rebuilds one text cell per value.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.playerstats;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventPlayerStatisticsModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * The name and one cell per value.
 */
public class PlayerStatsAbstractRowViewHolderFiller
        implements ViewHolderFiller<PlayerStatsAbstractRowViewHolder, EventPlayerStatisticsModel.AbstractRow> {

    @Override
    public void fillHolder(Context context, PlayerStatsAbstractRowViewHolder holder, EventPlayerStatisticsModel.AbstractRow row) {
        holder.name.setText(row.name);
        // Cleared first so a reused row drops the cells of its previous player; an empty values
        // list leaves only the name.
        holder.values.removeAllViews();
        for (String value : row.values) {
            // Given the container as parent but not attached, so the cell gets the container's
            // layout parameters and is added once, by addView.
            TextView cell = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.fragment_event_detail_tab_player_stats_value, holder.values, false);
            cell.setText(value);
            holder.values.addView(cell);
        }
    }
}

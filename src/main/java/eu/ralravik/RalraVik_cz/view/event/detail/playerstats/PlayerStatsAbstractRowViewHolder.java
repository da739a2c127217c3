/*
 * Finds the player name and the container for the value cells, a pair also used inside the fuller
 * player stats holder.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.playerstats;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class PlayerStatsAbstractRowViewHolder {
    public final TextView name;
    public final LinearLayout values;

    public PlayerStatsAbstractRowViewHolder(View view) {
        name = (TextView) view.findViewById(R.id.player_stats_name);
        values = (LinearLayout) view.findViewById(R.id.player_stats_values);
    }
}

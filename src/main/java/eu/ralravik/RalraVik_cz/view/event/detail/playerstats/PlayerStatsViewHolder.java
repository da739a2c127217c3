/*
 * Adds an icon and a status text to the shared name-and-values holder, all found in the same view.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.playerstats;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class PlayerStatsViewHolder {
    public final PlayerStatsAbstractRowViewHolder abstractRowHolder;
    public final ImageView icon;
    public final TextView status;

    public PlayerStatsViewHolder(View view) {
        // The name and value views are looked up through the shared holder, so its filler can be
        // reused on this row.
        abstractRowHolder = new PlayerStatsAbstractRowViewHolder(view);
        icon = (ImageView) view.findViewById(R.id.player_stats_icon);
        status = (TextView) view.findViewById(R.id.player_stats_status);
    }
}

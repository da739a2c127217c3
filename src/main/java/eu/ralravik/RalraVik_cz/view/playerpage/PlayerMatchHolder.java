/*
 * Holds the views of one player match row, looked up once when the row is inflated so
 * PlayerMatchFiller can set them directly on each fill.
 */
package eu.ralravik.RalraVik_cz.view.playerpage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;

public class PlayerMatchHolder {
    public final View root;
    public final TextView start_time;
    public final TextView name_home;
    public final TextView name_away;
    public final ImageLoaderView image_home;
    public final ImageLoaderView image_away;
    public final TextView stats;
    public final TextView score;
    /**
     * The full-time score, shown beside the current score.
     */
    public final TextView scoreFT;
    /**
     * Holds the winner icon image and its label.
     */
    public final ViewGroup layout_winnerIcon;
    public final ImageView image_winnerIcon;
    public final TextView image_winnerIconLabel;

    /**
     * Every id is looked up under the given row view; an id the layout lacks leaves its field
     * null.
     */
    public PlayerMatchHolder(View root) {
        this.root = root;
        start_time = (TextView) root.findViewById(R.id.player_match_start_time);
        name_home = (TextView) root.findViewById(R.id.player_match_name_home);
        name_away = (TextView) root.findViewById(R.id.player_match_name_away);
        image_home = (ImageLoaderView) root.findViewById(R.id.player_match_image_home);
        image_away = (ImageLoaderView) root.findViewById(R.id.player_match_image_away);
        stats = (TextView) root.findViewById(R.id.player_match_stats);
        score = (TextView) root.findViewById(R.id.player_match_score);
        scoreFT = (TextView) root.findViewById(R.id.player_match_scoreFT);
        layout_winnerIcon = (ViewGroup) root.findViewById(R.id.player_match_layout_winnerIcon);
        image_winnerIcon = (ImageView) root.findViewById(R.id.player_match_image_winnerIcon);
        image_winnerIconLabel = (TextView) root.findViewById(R.id.player_match_image_winnerIconLabel);
    }
}

/*
 * Finds the four text views of an event detail header once, so the filler in this package can set
 * names, score and stage without searching the view on each fill.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class DetailHeaderViewHolder {
    final TextView homeName;
    final TextView awayName;
    final TextView score;
    final TextView stage;

    /**
     * Each id is searched under the given view only; an id not found there leaves its field null.
     */
    public DetailHeaderViewHolder(View view) {
        homeName = (TextView) view.findViewById(R.id.detail_header_home_name);
        awayName = (TextView) view.findViewById(R.id.detail_header_away_name);
        score = (TextView) view.findViewById(R.id.detail_header_score);
        stage = (TextView) view.findViewById(R.id.detail_header_stage);
    }
}

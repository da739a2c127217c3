/*
 * Holds the views of a meeting row, looked up once per inflated row so that each fill can set them
 * directly.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class MeetingRowViewHolder {
    public final View root;
    public final TextView date;
    public final TextView homeName;
    public final TextView awayName;
    public final TextView score;
    public final TextView rank;

    public MeetingRowViewHolder(View root) {
        // The row itself is the clickable root, and MeetingRowHolderFiller gives it the click
        // listener.
        this.root = root;
        date = (TextView) root.findViewById(R.id.meeting_row_date);
        homeName = (TextView) root.findViewById(R.id.meeting_row_home_name);
        awayName = (TextView) root.findViewById(R.id.meeting_row_away_name);
        score = (TextView) root.findViewById(R.id.meeting_row_score);
        rank = (TextView) root.findViewById(R.id.meeting_row_rank);
    }
}

package eu.ralravik.RalraVik_cz.view.league;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * A league header that is no link: as the clickable one, without the arrow.
 */
public class LeagueHeaderViewHolder {
    public final View root;
    public final ImageView countryFlag;
    public final TextView countryName;
    public final TextView leagueName;

    public LeagueHeaderViewHolder(View root) {
        // Unlike the fields below, root is the header view found inside the given view, not the
        // given view itself.
        this.root = root.findViewById(R.id.league_list_header);
        countryFlag = (ImageView) root.findViewById(R.id.country_flag);
        countryName = (TextView) root.findViewById(R.id.country_name);
        leagueName = (TextView) root.findViewById(R.id.league_name);
    }
}

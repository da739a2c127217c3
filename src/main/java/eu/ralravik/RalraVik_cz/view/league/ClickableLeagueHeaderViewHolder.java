/*
 * Holds the five views of a clickable league header row, which ButterKnife looks up in the given
 * item view during construction so the filler can write into them.
 */
package eu.ralravik.RalraVik_cz.view.league;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class ClickableLeagueHeaderViewHolder {
    @BindView(R.id.arrow)
    public View arrow;
    @BindView(R.id.country_flag)
    public ImageView countryFlag;
    @BindView(R.id.country_name)
    public TextView countryName;
    @BindView(R.id.league_name)
    public TextView leagueName;
    @BindView(R.id.league_list_header)
    public View root;

    public ClickableLeagueHeaderViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}

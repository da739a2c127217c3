package eu.ralravik.RalraVik_cz.view.league;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Fields are filled by the generated binding when constructed and stay null after unbind.
 */
public class ClickableLeagueHeaderViewHolder {
    @BindView
    public View arrow;
    @BindView
    public ImageView countryFlag;
    @BindView
    public TextView countryName;
    @BindView
    public TextView leagueName;
    @BindView
    public View root;

    public ClickableLeagueHeaderViewHolder(View itemView) {
        ButterKnife.a(this, itemView);
    }
}

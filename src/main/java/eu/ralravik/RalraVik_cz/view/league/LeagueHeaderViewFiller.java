/*
 * Fills a plain league header row using the same selection and text logic as the clickable filler.
 * Its backgrounds are color resources rather than hover drawables, and it sets no arrow or click
 * listener. Unlike the clickable filler, it does no null checks on its inputs.
 */
package eu.ralravik.RalraVik_cz.view.league;

import android.content.Context;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.time.TimeZoneProvider;

public class LeagueHeaderViewFiller implements ViewHolderFiller<LeagueHeaderViewHolder, LeagueViewModel> {
    private final TimeZoneProvider timeZoneProvider;

    public LeagueHeaderViewFiller(TimeZoneProvider timeZoneProvider) {
        this.timeZoneProvider = timeZoneProvider;
    }

    @Override
    public void fillHolder(Context context, LeagueHeaderViewHolder holder, LeagueViewModel leagueViewModel) {
        holder.countryName.setSelected(leagueViewModel.isTopLeague());
        holder.leagueName.setSelected(leagueViewModel.isTopLeague());
        // The popular color is used only for a top league whose model does not ignore popularity;
        // otherwise the ordinary header color is used.
        if (leagueViewModel.isTopLeague() && !leagueViewModel.ignorePopular()) {
            holder.root.setBackgroundResource(R.color.header_popular);
        } else {
            holder.root.setBackgroundResource(R.color.header);
        }
        LeagueHolderViewFillerTransformer transformer = new LeagueHolderViewFillerTransformer(leagueViewModel, this.timeZoneProvider);
        holder.countryFlag.setImageResource(transformer.getCountryFlagResourceId());
        holder.countryName.setText(transformer.getCountryName());
        holder.leagueName.setText(transformer.getLeagueNameText());
    }
}

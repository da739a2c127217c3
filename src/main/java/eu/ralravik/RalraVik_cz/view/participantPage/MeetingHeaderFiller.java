/*
 * Fills a plain league header holder with a meeting: the flag image resource resolved from the
 * meeting's flag, the meeting's time and its title.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.content.Context;

import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.league.LeagueHeaderViewHolder;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * A meeting's header: its country flag, its dates and its name.
 */
public class MeetingHeaderFiller implements ViewHolderFiller<LeagueHeaderViewHolder, MeetingModel> {

    @Override
    public void fillHolder(Context context, LeagueHeaderViewHolder holder, MeetingModel model) {
        holder.countryFlag.setImageResource(CountryFlagResolverImpl.INSTANCE.resolve(model.getFlag()));
        // The country-name view is reused here to show the meeting's time.
        holder.countryName.setText(model.getTime());
        holder.leagueName.setText(model.getTitle());
    }
}

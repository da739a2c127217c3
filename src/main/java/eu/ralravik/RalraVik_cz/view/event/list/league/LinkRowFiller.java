/*
 * Sets a link row's title and makes a click on the whole row call open with the model's league;
 * subclasses override open to go elsewhere.
 */
package eu.ralravik.RalraVik_cz.view.event.list.league;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.view.league.NavigatorHelper;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * A link row: its title; a click opens the league's page.
 */
abstract class LinkRowFiller implements ViewHolderFiller<LinkRowHolder, LinkRowModel> {
    private final NavigatorHelper navigatorHelper = new NavigatorHelper();

    @Override
    public void fillHolder(Context context, LinkRowHolder holder, LinkRowModel model) {
        holder.title.setText(model.title);
        // Copied into a final local because the click comes later, and by then the model may point
        // at another league, since the transformers reuse one model.
        final LeagueEntity league = model.league;
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(league);
            }
        });
    }

    void open(LeagueEntity league) {
        navigatorHelper.navigateToLeaguePage(league.getSport().getId(), league.getTournamentStageId(),
                league.getTournamentId(), league.getTemplateId());
    }
}

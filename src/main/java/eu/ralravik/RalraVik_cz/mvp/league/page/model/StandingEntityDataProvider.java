package eu.ralravik.RalraVik_cz.mvp.league.page.model;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.standings.StandingsTabListable;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageMenuDataProvider;

import java.util.Collections;
import java.util.List;

/**
 * The rows of the standings section: one row showing the standings with their tables as sub-tabs
 * (StandingsTabListable, drawn by the list with the page's sport); none before they are loaded.
 */
public class StandingEntityDataProvider implements LeaguePageMenuDataProvider.SectionDataProvider<List<? extends ViewFiller.ViewFill>> {
    private StandingEntity standingEntity;

    public void setStandingEntity(StandingEntity standingEntity) {
        this.standingEntity = standingEntity;
    }

    @Override
    public List<? extends ViewFiller.ViewFill> getData() {
        // At most one row, made anew on each call. The typed empty list fits the return type.
        return standingEntity != null ? Collections.singletonList(new StandingsTabListable(standingEntity))
                : Collections.<ListRow>emptyList();
    }
}

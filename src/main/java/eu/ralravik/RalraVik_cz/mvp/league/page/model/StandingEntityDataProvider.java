package eu.ralravik.RalraVik_cz.mvp.league.page.model;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageMenuDataProvider;

import java.util.Collections;
import java.util.List;

/**
 * The rows of the standings section. The standings' tables are the Standings screen's part: until
 * it makes rows of them (ListRow), the section is empty.
 */
public class StandingEntityDataProvider implements LeaguePageMenuDataProvider.SectionDataProvider<List<? extends ViewFiller.ViewFill>> {
    private StandingEntity standingEntity;

    public void setStandingEntity(StandingEntity standingEntity) {
        this.standingEntity = standingEntity;
    }

    @Override
    public List<? extends ViewFiller.ViewFill> getData() {
        return Collections.<ListRow>emptyList();
    }
}

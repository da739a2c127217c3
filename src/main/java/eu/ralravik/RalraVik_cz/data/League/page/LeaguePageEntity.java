package eu.ralravik.RalraVik_cz.data.League.page;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

/**
 * One load of a league page: the league with its seasons, the stage archive, and the data of the
 * section asked for (the others are null).
 */
public interface LeaguePageEntity {
    /**
     * Only the section asked for is non-null; the results and fixtures getters work the same way.
     */
    StandingEntity getStanding();

    EventList getResults();

    EventList getFixtures();

    LeaguePageModel getLeaguePageModel();

    LeagueArchiveModel getLeagueArchiveModel();
}

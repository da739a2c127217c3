package eu.ralravik.RalraVik_cz.view.event.list.league;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;

/**
 * The link from a league's events to its standings: a click opens the stages of its tournament.
 */
public class RankingLinkFiller extends LinkRowFiller {
    @Override
    void open(LeagueEntity league) {
        // Runs through the activity task queue, which hands the task an activity to navigate with.
        LsFragmentActivity.ActivityTaskQueue.addTask(activity -> activity.getNavigation().getNavigator()
                .showLeagueStagesPage(league.getSport().getId(), league.getTournamentId(), league.getTemplateId()));
    }
}

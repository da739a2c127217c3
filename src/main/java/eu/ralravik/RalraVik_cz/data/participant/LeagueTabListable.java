/*
 * Wraps one league as a clickable header row on a participant's detail tab. The constructor picks
 * the header view manager from the league's sport resolver. fillView renders the league through
 * it, and every returned view gets a click listener that opens the league page.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import android.view.View;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

public class LeagueTabListable implements TabFragment.TabListableInterface {

    private final LeagueEntity league;
    private final ConvertViewManager<LeagueEntity> convertViewManager;

    LeagueTabListable(LeagueEntity league, boolean isTop) {
        this.league = league;
        ConvertViewManagerResolver resolver = Dependency
                .getForConfig(DependencyConfig.forSport(league.getSport()))
                .convertViewManagerResolver();
        // The top flag selects the first-header variant; all other headers use the regular one.
        if (isTop) {
            convertViewManager = resolver.forFirstParticipantPageLeagueHeader();
        } else {
            convertViewManager = resolver.forParticipantPageLeagueHeader();
        }
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        // The listener is set on every fill, including recycled convert views, replacing any
        // earlier one.
        return decorateWithListener(convertViewManager.getView(settings.context(), settings.parent(), settings.convertView(), league));
    }

    private View decorateWithListener(View view) {
        // Navigation is queued on the activity task queue rather than run here; sport id, stage
        // id, tournament id and template id identify the target page.
        view.setOnClickListener(v -> LsFragmentActivity.ActivityTaskQueue.addTask(activity -> {
            activity.getNavigation().getNavigator().showLeaguePage(
                    league.getSport().getId(),
                    league.getTournamentStageId(),
                    league.getTournamentId(),
                    league.getTemplateId()
            );
        }));
        return view;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        return null;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.PARTICIPANT_LEAGUE;
    }
}

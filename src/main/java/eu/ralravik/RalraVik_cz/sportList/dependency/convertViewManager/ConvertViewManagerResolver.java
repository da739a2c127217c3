/*
 * Declares a lookup of row binders: each method returns the ConvertViewManager that a list or
 * event detail screen uses to fill one kind of row from one model type, such as league headers,
 * lineup rows, highlights or summary items. Callers ask by purpose, so the sport-specific choice
 * stays behind this interface. Every method is marked @NonNull, so callers can use the result
 * without a null check. Two methods also return an EventListAdapter.ViewType paired with the
 * manager.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager;

import android.support.annotation.NonNull;
import android.util.Pair;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.summary.Vertical;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.SectionHeaderModel;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.incident.IncidentModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.stage.StageModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.league.list.AllMatchesLinkViewModel;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.data.event.highlights.HighlightModel;
import eu.ralravik.javalib.data.event.lineup.FormationFieldModel;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.standingsList.StandingLeagueModel;

public interface ConvertViewManagerResolver {

    /**
     * The event is passed on so the header manager chosen can depend on the event being shown, not
     * only on the sport.
     */
    @NonNull
    ConvertViewManager<EventModel> forEventDetailHeader(EventModel event);

    @NonNull
    ConvertViewManager<FormationFieldModel> forEventLineupField();

    @NonNull
    ConvertViewManager<SectionHeaderModel> forEventLineupSectionHeader();

    @NonNull
    ConvertViewManager<PlayersRowModel<Player>> forEventLineupPlayersRow();

    /**
     * Same model type as the lineup players row, but kept separate so team member rows can be
     * bound differently.
     */
    @NonNull
    ConvertViewManager<PlayersRowModel<Player>> forTeamMemberPlayersRow();

    /**
     * The Player here is the scratch-list Player, written out in full because the plain Player
     * import is the lineup one.
     */
    @NonNull
    ConvertViewManager<PlayersRowModel<eu.ralravik.javalib.data.event.lineup.scratch.Player>>
    forEventScratchPlayersRow();

    /**
     * Void model: a delimiter row carries no data, so nothing is bound into it.
     */
    @NonNull
    ConvertViewManager<Void> forEventScratchRowDelimiter();

    //list
    @NonNull
    ConvertViewManager<LeagueEntity> forEventListSubHeaderRow();

    /**
     * Takes the header type from the caller, unlike forEventListSubHeaderRow, which uses the type
     * configured for the sport.
     */
    @NonNull
    ConvertViewManager<LeagueEntity> forEventListSubHeaderRowColumns(LeagueHeaderType type);

    @NonNull
    ConvertViewManager<RaceStageModel> forEventListLeagueStage();

    /**
     * The pair gives the caller the adapter view type together with the manager that fills that
     * view type.
     */
    @NonNull
    Pair<EventListAdapter.ViewType, ConvertViewManager<LeagueEntity>> forEventListLeagueHeader();

    @NonNull
    ConvertViewManager<StandingLeagueModel> forStandingsLeagueListHeader();

    @NonNull
    Pair<EventListAdapter.ViewType, ConvertViewManager<LeagueEntity>> forMyGamesEventListLeagueHeader();

    @NonNull
    ConvertViewManager<LeagueEntity> forMyTeamsEventListLeagueHeader();

    @NonNull
    ConvertViewManager<LeagueEntity> forMyTeamsEventListClickableLeagueHeader();

    @NonNull
    ConvertViewManager<LeagueEntity> forMyTeamsEventListLeagueSubHeader();

    @NonNull
    ConvertViewManager<EventEntity> forEventDetailLeagueHeader();

    @NonNull
    ConvertViewManager<EventEntity> forEventDetailClickableLeagueHeader();

    @NonNull
    ConvertViewManager<LeagueEntity> forStageListLeagueHeader();

    @NonNull
    ConvertViewManager<LeagueEntity> forParticipantPageLeagueHeader();

    /**
     * Separate from forParticipantPageLeagueHeader so the first league header on a participant
     * page can use its own layout.
     */
    @NonNull
    ConvertViewManager<LeagueEntity> forFirstParticipantPageLeagueHeader();

    @NonNull
    ConvertViewManager<ParticipantModel> forParticipantPageInfo();

    @NonNull
    ConvertViewManager<ParticipantModel> forPlayerPageInfo();

    @NonNull
    ConvertViewManager<ParticipantModel> forMyTeamHeader();

    @NonNull
    ConvertViewManager<AllMatchesLinkViewModel> forAllMatchesLink();

    @NonNull
    ConvertViewManager<StandingLeagueModel> forStandingsStageListLeagueHeader();

    @NonNull
    ConvertViewManager<HighlightModel> forEventHighlightRow();

    @NonNull
    ConvertViewManager<Vertical> forEventHorizontalSummary();

    @NonNull
    ConvertViewManager<IncidentModel> forIncidentSummary();

    @NonNull
    ConvertViewManager<StageModel> forStageSummary();
}

/*
 * Resolves every row binder for one sport by reading the sport's SportTypeParams. Most list rows
 * are delegated to the event list items provider returned by those params, with a header type,
 * flag or link type read from the same params. Lineup, scratch, participant info, highlight and
 * incident rows come from providers built once in the constructor and shared by all later calls,
 * each given a resource set or type chosen by the params. The event detail header provider is
 * created lazily on the first forEventDetailHeader call and then reused.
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
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.SportTypeParams;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.DetailHeaderConvertViewManagerProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HighlightConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.IncidentConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.LineupConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.ScratchConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.SectionHeaderModel;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.incident.IncidentModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.stage.StageModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.league.list.AllMatchesLinkViewModel;
import eu.ralravik.RalraVik_cz.view.participant.ParticipantPageInfoConvertViewProvider;
import eu.ralravik.RalraVik_cz.view.playerpage.click.PlayerPageNavigatorImpl;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.data.event.highlights.HighlightModel;
import eu.ralravik.javalib.data.event.lineup.FormationFieldModel;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.standingsList.StandingLeagueModel;

public class ConvertViewManagerResolverImpl implements ConvertViewManagerResolver{

    /**
     * Used to build the lineup provider and player page navigators, and passed to the my-team
     * header.
     */
    private final Sport sport;
    /**
     * Read again on every lookup; only the detail header provider is cached from it.
     */
    private final SportTypeParams sportTypeParams;
    private final LineupConvertViewProvider lineupConvertViewProvider;
    private final ScratchConvertViewProvider scratchConvertViewProvider;
    private final ParticipantPageInfoConvertViewProvider participantPageInfoConvertViewProvider;
    private final HighlightConvertViewProvider highlightConvertViewProvider;
    private final IncidentConvertViewProvider incidentConvertViewProvider;
    /**
     * Not final because it stays null until forEventDetailHeader first runs.
     */
    private DetailHeaderConvertViewManagerProvider detailHeaderConvertViewManagerProvider;

    public ConvertViewManagerResolverImpl(Sport sport, SportTypeParams sportTypeParams) {
        this.sport = sport;
        this.sportTypeParams = sportTypeParams;
        lineupConvertViewProvider = new LineupConvertViewProvider(sport);
        // The scratch provider gets the shared DelimiterFactoryImpl.INSTANCE, which it uses for
        // delimiter rows.
        scratchConvertViewProvider = new ScratchConvertViewProvider(DelimiterFactoryImpl.INSTANCE);
        participantPageInfoConvertViewProvider = new ParticipantPageInfoConvertViewProvider();
        highlightConvertViewProvider = new HighlightConvertViewProvider();
        incidentConvertViewProvider = new IncidentConvertViewProvider();
    }

    @NonNull
    @Override
    public ConvertViewManager<EventModel> forEventDetailHeader(EventModel event) {
        // Built from the sport's detail header view type only once; later calls for any event
        // reuse the same provider.
        if(detailHeaderConvertViewManagerProvider == null) {
            detailHeaderConvertViewManagerProvider = sportTypeParams.getEventDetailHeaderViewType()
                    .makeConvertViewManager();
        }

        // The event only affects which manager the cached provider returns, not which provider is
        // used.
        return detailHeaderConvertViewManagerProvider.getConvertViewProvider(event);
    }

    @NonNull
    public ConvertViewManager<FormationFieldModel> forEventLineupField() {
        // The lineup field, player rows and team member rows all use the lineup resource set from
        // the sport's resource set.
        return lineupConvertViewProvider.getFieldFor(sportTypeParams.getResourceSet().getLineupResourceSet());
    }

    @NonNull
    public ConvertViewManager<SectionHeaderModel> forEventLineupSectionHeader() {
        return lineupConvertViewProvider.getLineupSectionHeaderConvertViewManager();
    }

    @NonNull
    public ConvertViewManager<PlayersRowModel<Player>> forEventLineupPlayersRow() {
        return lineupConvertViewProvider.getPlayersRowFor(sportTypeParams.getResourceSet().getLineupResourceSet());
    }
    @NonNull
    public ConvertViewManager<PlayersRowModel<Player>> forTeamMemberPlayersRow() {
        return lineupConvertViewProvider.getTeamMembersRowFor(sportTypeParams.getResourceSet().getLineupResourceSet());
    }

    @NonNull
    public ConvertViewManager<PlayersRowModel<eu.ralravik.javalib.data.event.lineup.scratch.Player>>
    forEventScratchPlayersRow() {
        // A new PlayerPageNavigatorImpl bound to this sport is created on each call and passed
        // into the row manager.
        return scratchConvertViewProvider.getPlayersRow(new PlayerPageNavigatorImpl(sport));
    }

    @NonNull
    public ConvertViewManager<Void> forEventScratchRowDelimiter() {
        // The delimiter row needs no sport data, so no parameters are read.
        return scratchConvertViewProvider.getDelimiterRow();
    }

    @NonNull
    public ConvertViewManager<LeagueEntity> forEventListSubHeaderRow() {
        // Uses the header type configured for the sport; forEventListSubHeaderRowColumns is the
        // same call with a type chosen by the caller.
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getEventListSubHeaderRow(sportTypeParams.getEventListLeagueHeaderType());
    }

    @NonNull
    public ConvertViewManager<LeagueEntity> forEventListSubHeaderRowColumns(LeagueHeaderType type) {
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getEventListSubHeaderRow(type);
    }

    @NonNull
    public ConvertViewManager<RaceStageModel> forEventListLeagueStage() {
        // The sport's flag for showing the event stage name in the overall stage selects which
        // stage row variant is returned.
        return sportTypeParams.getEventListItemsConvertViewProvider().getEventListLeagueStage(sportTypeParams.hasEventStageNameInOverallStage());
    }

    @NonNull
    public Pair<EventListAdapter.ViewType, ConvertViewManager<LeagueEntity>>
    forEventListLeagueHeader() {
        // Passes the same configured LeagueHeaderType as the sub-header, my games, my teams
        // sub-header and stage list header lookups.
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getEventListLeagueHeader(sportTypeParams.getEventListLeagueHeaderType());
    }

    @NonNull
    public ConvertViewManager<StandingLeagueModel> forStandingsLeagueListHeader() {
        return sportTypeParams.getEventListItemsConvertViewProvider().getStandingsLeagueListHeader();
    }

    @NonNull
    public Pair<EventListAdapter.ViewType, ConvertViewManager<LeagueEntity>>
    forMyGamesEventListLeagueHeader() {
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getMyGamesEventListLeagueHeader(sportTypeParams.getEventListLeagueHeaderType());
    }

    @NonNull
    public ConvertViewManager<LeagueEntity> forMyTeamsEventListLeagueHeader() {
        // Unlike the my teams sub-header, the plain and clickable my teams headers take no header
        // type.
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getMyTeamsEventListLeagueHeader();
    }

    @NonNull
    public ConvertViewManager<LeagueEntity> forMyTeamsEventListClickableLeagueHeader() {
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getMyTeamsEventListClickableLeagueHeader();
    }

    @NonNull
    public ConvertViewManager<LeagueEntity> forMyTeamsEventListLeagueSubHeader() {
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getMyteamsSubHeaderRow(sportTypeParams.getEventListLeagueHeaderType());
    }

    @NonNull
    public ConvertViewManager<EventEntity> forEventDetailLeagueHeader() {
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getEventDetailLeagueHeader();
    }

    @NonNull
    public ConvertViewManager<EventEntity> forEventDetailClickableLeagueHeader() {
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getEventDetailClickableLeagueHeader();
    }

    @NonNull
    public ConvertViewManager<LeagueEntity> forStageListLeagueHeader() {
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getStageListLeagueHeader(sportTypeParams.getEventListLeagueHeaderType());
    }

    @NonNull
    public ConvertViewManager<LeagueEntity> forParticipantPageLeagueHeader() {
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getParticipantPageLeagueHeader();
    }

    @NonNull
    public ConvertViewManager<LeagueEntity> forFirstParticipantPageLeagueHeader() {
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getFirstParticipantPageLeagueHeader();
    }

    @NonNull
    public ConvertViewManager<ParticipantModel> forParticipantPageInfo() {
        // Participant and player pages share one provider and differ only in the info type read
        // from the params.
        return participantPageInfoConvertViewProvider
                .getParticipantPageInfoConvertViewManager(sportTypeParams.getParticipantPageInfoType());
    }

    @NonNull
    public ConvertViewManager<ParticipantModel> forPlayerPageInfo() {
        return participantPageInfoConvertViewProvider
                .getParticipantPageInfoConvertViewManager(sportTypeParams.getPlayerPageInfoType());
    }


    @NonNull
    public ConvertViewManager<ParticipantModel> forMyTeamHeader() {
        // Receives the sport itself rather than a value from the params.
        return sportTypeParams.getEventListItemsConvertViewProvider().getMyTeamHeader(sport);
    }

    @NonNull
    public ConvertViewManager<AllMatchesLinkViewModel> forAllMatchesLink() {
        // The link type from the params decides which all-matches link manager is returned.
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getAllMatchesLink(sportTypeParams.getAllMatchesLinkType());
    }

    @NonNull
    public ConvertViewManager<StandingLeagueModel> forStandingsStageListLeagueHeader() {
        return sportTypeParams.getEventListItemsConvertViewProvider()
                .getStandingsStageListLeagueHeader();
    }

    @NonNull
    public ConvertViewManager<HighlightModel> forEventHighlightRow() {
        // Highlight rows are given the sport's incident icon resolver so each highlight can show a
        // sport-specific icon.
        return highlightConvertViewProvider.getHighlightRow(sportTypeParams.getResourceSet()
                .getHighlightsIncidentIconResolver());
    }

    @NonNull
    public ConvertViewManager<Vertical> forEventHorizontalSummary() {
        // The factory comes from the params and make() is called on every lookup; nothing is
        // cached here.
        return sportTypeParams.getEventHorizontalSummaryConvertViewManager().make();
    }

    @NonNull
    public ConvertViewManager<IncidentModel> forIncidentSummary() {
        // Incident rows use the incident resource set from the sport's resource set.
        return incidentConvertViewProvider.getIncidentRow(
                sportTypeParams.getResourceSet().getIncidentResourceSet());
    }

    @NonNull
    @Override
    public ConvertViewManager<StageModel> forStageSummary() {
        // Stage rows come from the same incident provider but take no sport-specific resource set.
        return incidentConvertViewProvider.getStageRow();
    }

}

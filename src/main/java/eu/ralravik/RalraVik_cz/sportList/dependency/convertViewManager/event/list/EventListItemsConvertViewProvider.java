/*
 * Builds the view managers for duel sports' rows in event lists, event details, stage lists and
 * participant pages. Every league header passes through one of two private builders. Each builder
 * puts a transformer, which turns the row's model into a LeagueViewModel, in front of a manager
 * that inflates a league layout and fills it, clickable or not. The transformer's ignore-popular
 * setting is what sets the list contexts apart, and no header type argument changes the result.
 * Rows that duel sports do not show come back as empty managers.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import android.util.Pair;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRowFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRowHolder;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.league.ClickableLeagueHeaderViewFiller;
import eu.ralravik.RalraVik_cz.view.league.ClickableLeagueHeaderViewHolder;
import eu.ralravik.RalraVik_cz.view.league.EventDetailLeagueViewModelTransformer;
import eu.ralravik.RalraVik_cz.view.league.LeagueHeaderViewFiller;
import eu.ralravik.RalraVik_cz.view.league.LeagueHeaderViewHolder;
import eu.ralravik.RalraVik_cz.view.league.LeagueViewModel;
import eu.ralravik.RalraVik_cz.view.league.LeagueViewModelTransformer;
import eu.ralravik.RalraVik_cz.view.league.list.AllMatchesLinkViewModel;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.EmptyConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;
import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.javalib.data.standingsList.StandingLeagueModel;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

/**
 * The renderers of the list rows of duel sports: league headers (clickable ones open the league
 * page), the followed team row, and empty rows for what duel sports do not show.
 */
public class EventListItemsConvertViewProvider {

    /**
     * Subheaders use the non-clickable header with the bottom delimiter and keep popular leagues
     * marked.
     */
    public ConvertViewManager<LeagueEntity> getEventListSubHeaderRow(LeagueHeaderType type) {
        return leagueHeader(new LeagueViewModelTransformer.Builder().build());
    }

    /**
     * The pair gives the adapter the row's view type, LEAGUE_HEADER, together with the clickable
     * manager that draws it.
     */
    public Pair<EventListAdapter.ViewType, ConvertViewManager<LeagueEntity>> getEventListLeagueHeader(LeagueHeaderType type) {
        return new Pair<>(EventListAdapter.ViewType.LEAGUE_HEADER,
                clickableLeagueHeader(new LeagueViewModelTransformer.Builder().build()));
    }

    /**
     * My Games mixes leagues of all days, so no league stands out as popular there.
     */
    public Pair<EventListAdapter.ViewType, ConvertViewManager<LeagueEntity>> getMyGamesEventListLeagueHeader(LeagueHeaderType type) {
        return new Pair<>(EventListAdapter.ViewType.LEAGUE_HEADER,
                clickableLeagueHeader(new LeagueViewModelTransformer.Builder().setIgnorePopular(true).build()));
    }

    /**
     * The My Teams headers ignore popularity, as My Games does; this variant cannot be clicked.
     */
    public ConvertViewManager<LeagueEntity> getMyTeamsEventListLeagueHeader() {
        return leagueHeader(new LeagueViewModelTransformer.Builder().setIgnorePopular(true).build());
    }

    public ConvertViewManager<LeagueEntity> getMyTeamsEventListClickableLeagueHeader() {
        return clickableLeagueHeader(new LeagueViewModelTransformer.Builder().setIgnorePopular(true).build());
    }

    /**
     * Duel sports have no subheader under their My Teams league headers: null.
     */
    public ConvertViewManager<LeagueEntity> getMyteamsSubHeaderRow(LeagueHeaderType type) {
        return null;
    }

    /**
     * Detail headers start from an EventEntity, so they use the detail transformer, which turns
     * the event itself into a LeagueViewModel.
     */
    public ConvertViewManager<EventEntity> getEventDetailLeagueHeader() {
        return leagueHeader(new EventDetailLeagueViewModelTransformer());
    }

    public ConvertViewManager<EventEntity> getEventDetailClickableLeagueHeader() {
        return clickableLeagueHeader(new EventDetailLeagueViewModelTransformer());
    }

    /**
     * Stage lists use the clickable header and keep popular leagues marked, as the main list does.
     */
    public ConvertViewManager<LeagueEntity> getStageListLeagueHeader(LeagueHeaderType type) {
        return clickableLeagueHeader(new LeagueViewModelTransformer.Builder().build());
    }

    public ConvertViewManager<LeagueEntity> getParticipantPageLeagueHeader() {
        return leagueHeader(new LeagueViewModelTransformer.Builder().setIgnorePopular(true).build());
    }

    /**
     * Same transformer and layout as getParticipantPageLeagueHeader, so the first header on a
     * participant page looks like the rest.
     */
    public ConvertViewManager<LeagueEntity> getFirstParticipantPageLeagueHeader() {
        return leagueHeader(new LeagueViewModelTransformer.Builder().setIgnorePopular(true).build());
    }

    /**
     * The followed team's own row: ParticipantRowFiller fills a ParticipantRowHolder inflated from
     * fragment_event_list_my_team_row. The sport does not change the result.
     */
    public ConvertViewManager<ParticipantModel> getMyTeamHeader(Sport sport) {
        return new ConvertViewManagerImpl<>(new ParticipantRowFiller(),
                new ClassViewHolderFactory<>(ParticipantRowHolder.class),
                new InflaterViewFactory(R.layout.fragment_event_list_my_team_row));
    }

    /**
     * Duel sports have no stage rows.
     */
    public ConvertViewManager<RaceStageModel> getEventListLeagueStage(boolean hasEventStageName) {
        return new EmptyConvertViewManager<>();
    }

    /**
     * Duel sports have no all matches link rows.
     */
    public ConvertViewManager<AllMatchesLinkViewModel> getAllMatchesLink(AllMatchesLinkType type) {
        return new EmptyConvertViewManager<>();
    }

    /**
     * Standings lists draw their own headers.
     */
    public ConvertViewManager<StandingLeagueModel> getStandingsLeagueListHeader() {
        return new EmptyConvertViewManager<>();
    }

    /**
     * Like the standings list header, this draws nothing.
     */
    public ConvertViewManager<StandingLeagueModel> getStandingsStageListLeagueHeader() {
        return new EmptyConvertViewManager<>();
    }

    /**
     * The transformer runs first, so the filler gets a LeagueViewModel whatever the source type S
     * is. The filler takes the time zone provider from TimeZoneProviderImpl.getInstance(), and the
     * header is inflated from fcl_league_layout.
     */
    private static <S> ConvertViewManager<S> clickableLeagueHeader(ModelTransformer<S, LeagueViewModel> transformer) {
        return new ModelTransformConvertViewManager<>(transformer, new ConvertViewManagerImpl<>(
                new ClickableLeagueHeaderViewFiller(TimeZoneProviderImpl.getInstance()),
                new ClassViewHolderFactory<>(ClickableLeagueHeaderViewHolder.class),
                new InflaterViewFactory(R.layout.fcl_league_layout)));
    }

    /**
     * Same chain as clickableLeagueHeader, but filled by LeagueHeaderViewFiller and inflated from
     * the layout that has a bottom delimiter.
     */
    private static <S> ConvertViewManager<S> leagueHeader(ModelTransformer<S, LeagueViewModel> transformer) {
        return new ModelTransformConvertViewManager<>(transformer, new ConvertViewManagerImpl<>(
                new LeagueHeaderViewFiller(TimeZoneProviderImpl.getInstance()),
                new ClassViewHolderFactory<>(LeagueHeaderViewHolder.class),
                new InflaterViewFactory(R.layout.fcl_league_layout_with_bottom_delimiter)));
    }

    /**
     * Only DEFAULT exists, and getAllMatchesLink does not read it.
     */
    public enum AllMatchesLinkType {
        DEFAULT
    }
}

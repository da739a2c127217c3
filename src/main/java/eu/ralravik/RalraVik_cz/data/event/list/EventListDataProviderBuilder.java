/*
 * Collects list rows as a parallel list of view types and models, plus a map from row position to
 * its ConvertViewManager and a set of event ids. Each add puts one view type and one model at the
 * same index and records the manager under that index. build copies the four collections into a
 * new EventListDataProvider, so rows added later do not change a provider already built. The
 * convenience methods resolve managers through dependency configs and then add one or two rows.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.util.Pair;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.ViewTypeInterface;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventListDataProviderBuilder {
    /**
     * A set, so an id added twice is kept once; it is not tied to row positions.
     */
    private final Set<String> eventIds = new HashSet<>();
    private final List<Object> modelList = new ArrayList<>();
    /**
     * Keyed by row index in modelList; a null manager is still stored under its index.
     */
    private final Map<Integer, ConvertViewManager> convertViewManagerMap = new HashMap<>();
    private final List<ViewTypeInterface> viewTypes = new ArrayList<>();

    public void addEventId(String eventId) {
        eventIds.add(eventId);
    }

    /**
     * The position is the index just appended: the third add gets 2. A null manager is still
     * recorded, but an error with the position, map size, event ids and view type goes to the
     * crash log first. A null model is allowed, and addDelimiter relies on that.
     */
    public <M> void add(final ViewTypeInterface viewType, M model, final ConvertViewManager<M> convertViewManager) {
        viewTypes.add(viewType);
        modelList.add(model);
        final int position = modelList.size() - 1;
        if (convertViewManager == null) {
            Kocka.logToCrashlytics(Level.ERROR, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.log("Added ConvertViewManager is null on position: '" + position
                            + "', map size: '" + convertViewManagerMap.size()
                            + "' event ids: '" + eventIds
                            + "' view type: '" + viewType + "'"
                    );
                }
            });
        }
        convertViewManagerMap.put(position, convertViewManager);
    }

    public EventListDataProvider build() {
        // The collections are copied but their elements are shared, and the builder stays usable
        // after build.
        return new EventListDataProvider(new HashSet<>(eventIds), new ArrayList<>(modelList), new HashMap<>(convertViewManagerMap), new ArrayList<>(viewTypes));
    }

    /**
     * Counts only rows; event ids added without rows do not make the builder non-empty.
     */
    public boolean isEmpty() {
        return modelList.isEmpty();
    }

    public void addMyGamesLeagueRow(LeagueEntity leagueEntity) {
        Pair<EventListAdapter.ViewType, ConvertViewManager<LeagueEntity>> resolverPair = Dependency.getForConfig(DependencyConfig.forLeague(leagueEntity))
                .convertViewManagerResolver().forMyGamesEventListLeagueHeader();
        add(resolverPair.first, leagueEntity, resolverPair.second);
    }

    /**
     * The manager is chosen by the sport found with Sports.getById(sportId), not by anything in
     * the model.
     */
    public void addMyTeamsParticipant(ParticipantModel model, int sportId) {
        ConvertViewManager<ParticipantModel> convertViewManager = Dependency
                .getForConfig(DependencyConfig.forSport(Sports.getById(sportId)))
                .convertViewManagerResolver().forMyTeamHeader();
        add(EventListAdapter.ViewType.MY_TEAM_ROW, model, convertViewManager);
    }

    /**
     * Always adds the header row and adds a sub-header row only when the league's resolver returns
     * one, so each call adds one or two rows. The header comes from Dependency.getForConfig, and
     * the sub-header comes from the league's own dependency resolver.
     */
    public void addMyTeamsLeagueRow(LeagueEntity leagueEntity) {
        add(EventListAdapter.ViewType.MY_TEAM_HEADER, leagueEntity, Dependency
                .getForConfig(DependencyConfig.forLeague(leagueEntity))
                .convertViewManagerResolver().forMyTeamsEventListLeagueHeader());
        final ConvertViewManager<LeagueEntity> cvm = leagueEntity.getDependencyResolver()
                .convertViewManagerResolver().forMyTeamsEventListLeagueSubHeader();
        if (cvm != null) {
            add(EventListAdapter.ViewType.MY_TEAM_SUB_HEADER, leagueEntity, cvm);
        }
    }

    /**
     * Same as addMyTeamsLeagueRow, except the header manager is the clickable variant.
     */
    public void addMyTeamsClickableLeagueRow(LeagueEntity leagueEntity) {
        add(EventListAdapter.ViewType.MY_TEAM_HEADER, leagueEntity, Dependency
                .getForConfig(DependencyConfig.forLeague(leagueEntity))
                .convertViewManagerResolver().forMyTeamsEventListClickableLeagueHeader());
        final ConvertViewManager<LeagueEntity> cvm = leagueEntity.getDependencyResolver()
                .convertViewManagerResolver().forMyTeamsEventListLeagueSubHeader();
        if (cvm != null) {
            add(EventListAdapter.ViewType.MY_TEAM_SUB_HEADER, leagueEntity, cvm);
        }
    }

    /**
     * The delimiter row has a null model and gets a manager from
     * DelimiterFactoryImpl.INSTANCE.makeCvm() on each call.
     */
    public void addDelimiter() {
        add(EventListAdapter.ViewType.DELIMITER, null, DelimiterFactoryImpl.INSTANCE.makeCvm());
    }
}

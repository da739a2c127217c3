package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.MyTeamsTeamsDataProviderBuilder;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolverImpl;
import eu.ralravik.RalraVik_cz.view.event.highlight.HighlightManager;
import eu.ralravik.RalraVik_cz.view.event.highlight.ScoreHighlightManager;
import eu.ralravik.javalib.data.event.Odds;

import java.util.HashMap;
import java.util.Map;

/**
 * What differs between sports: row renderers, odds type, highlighting and grouping. One instance
 * per sport, made on first use. Every sport here is a duel sport.
 */
public final class Dependency implements DependencyResolver {
    /**
     * Filled only by getForConfig, under the class lock: one entry per sport, kept for the life of
     * the process.
     */
    private static final Map<Sport, Dependency> dependencies = new HashMap<>();

    private final SportTypeParams sportTypeParams;
    private final ConvertViewManagerResolver convertViewManagerResolver;
    /**
     * One highlight manager per sport, shared by every caller of that sport's Dependency.
     */
    private final HighlightManager highlightManager = new ScoreHighlightManager();

    private Dependency(Sport sport) {
        sportTypeParams = new SportTypeParams(sport);
        convertViewManagerResolver = new ConvertViewManagerResolverImpl(sport, sportTypeParams);
    }

    /**
     * Synchronized so two threads asking for a new sport at once get the same instance. Sport has
     * no equals of its own, so keys match by identity; this holds because Sports keeps one
     * constant per sport.
     */
    public static synchronized Dependency getForConfig(DependencyConfig config) {
        Dependency dependency = dependencies.get(config.getSport());
        if (dependency == null) {
            dependency = new Dependency(config.getSport());
            dependencies.put(config.getSport(), dependency);
        }
        return dependency;
    }

    @Override
    public ConvertViewManagerResolver convertViewManagerResolver() {
        return convertViewManagerResolver;
    }

    @Override
    public boolean isNoDuelSport() {
        return false;
    }

    @Override
    public HighlightManager getHighlightManager() {
        return highlightManager;
    }

    /**
     * Duel rows have one layout whatever the stage, so no sport here has column layouts.
     */
    @Override
    public EventListLayoutType getEventListLayoutType(int eventLayoutTypeId) {
        return null;
    }

    @Override
    public boolean hasLeagueHeaderInMyTeamsTeams() {
        return true;
    }

    /**
     * A team's events are grouped by their league (tournament stage).
     */
    @Override
    public MyTeamsTeamsDataProviderBuilder.SportEventGroupper getMyTeamsTeamsSportEventGroupper() {
        // A new groupper on each call; it holds no state. Events whose leagues share a tournament
        // stage id fall in one group.
        return new MyTeamsTeamsDataProviderBuilder.SportEventGroupper() {
            @Override
            public String groupBy(EventEntity eventEntity) {
                return eventEntity.getLeague().getTournamentStageId();
            }
        };
    }

    public Odds.Type getBettingType() {
        // Either the home/draw/away type or the home/away type, as SportTypeParams picks by sport.
        return sportTypeParams.getBettingType();
    }

    /**
     * The duel sports here need no work after a row is parsed.
     */
    public EventModelPostParser getEventModelPostParser() {
        // A new post-parser on each call; parse leaves the model as it is.
        return new EventModelPostParser() {
            @Override
            public void parse(EventModel eventModel) {
            }
        };
    }

    /**
     * Completes an event model once its feed row is parsed.
     */
    public interface EventModelPostParser {
        void parse(EventModel eventModel);
    }
}

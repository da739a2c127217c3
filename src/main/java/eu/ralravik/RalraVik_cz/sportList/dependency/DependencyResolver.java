package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.MyTeamsTeamsDataProviderBuilder;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.ConvertViewManagerResolver;
import eu.ralravik.RalraVik_cz.view.event.highlight.HighlightManager;

/**
 * What a sport supplies to its lists and details. Dependency implements it for the duel sports.
 */
public interface DependencyResolver {
    ConvertViewManagerResolver convertViewManagerResolver();

    boolean isNoDuelSport();

    HighlightManager getHighlightManager();

    /**
     * Null when the sport has no layout of that id.
     */
    EventListLayoutType getEventListLayoutType(int eventLayoutTypeId);

    /**
     * Whether a followed team's events in My Teams are grouped under league headers.
     */
    boolean hasLeagueHeaderInMyTeamsTeams();

    /**
     * Gives the key by which a followed team's events are grouped.
     */
    MyTeamsTeamsDataProviderBuilder.SportEventGroupper getMyTeamsTeamsSportEventGroupper();
}

/*
 * Answers, for one sport, which odds type, list and detail renderers, page info types and icon
 * sets it uses. Only the odds type depends on the sport; everything else is the same for every
 * sport. The list renderer provider and resource set are made once per instance and handed out
 * shared, while the detail header provider and summary renderer are made anew on each call.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.event.summary.Vertical;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.DetailHeaderConvertViewManagerProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.EventListItemsConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.utils.sharedResources.NamedIconResolver;
import eu.ralravik.RalraVik_cz.view.participant.ParticipantPageInfoConvertViewProvider;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.EmptyConvertViewManager;
import eu.ralravik.javalib.data.event.Odds;

/**
 * The row renderers and resources of one sport.
 */
public class SportTypeParams {
    private final Sport sport;
    /**
     * Made once with the instance and returned to every caller of
     * getEventListItemsConvertViewProvider.
     */
    private final EventListItemsConvertViewProvider eventListItemsConvertViewProvider = new EventListItemsConvertViewProvider();
    private final ResourceSet resourceSet = new ResourceSet();

    public SportTypeParams(Sport sport) {
        this.sport = sport;
    }

    /**
     * Home, draw and away, except in tennis and basketball, which know no draws.
     */
    public Odds.Type getBettingType() {
        // Compared by identity with the Sports constants: TENNIS or BASKETBALL gives BT_12, and
        // SOCCER or HOCKEY gives BT_1x2. A Sport object that is not one of those constants, even
        // with the same id, gets BT_1x2.
        return sport == Sports.TENNIS || sport == Sports.BASKETBALL ? Odds.Types.BT_12 : Odds.Types.BT_1x2;
    }

    public EventListItemsConvertViewProvider getEventListItemsConvertViewProvider() {
        return eventListItemsConvertViewProvider;
    }

    public LeagueHeaderType getEventListLeagueHeaderType() {
        return LeagueHeaderType.DEFAULT;
    }

    /**
     * Duel sports have no overall stage rows.
     */
    public boolean hasEventStageNameInOverallStage() {
        return false;
    }

    public ParticipantPageInfoConvertViewProvider.Type getParticipantPageInfoType() {
        return ParticipantPageInfoConvertViewProvider.Type.TEAM;
    }

    public ParticipantPageInfoConvertViewProvider.Type getPlayerPageInfoType() {
        return ParticipantPageInfoConvertViewProvider.Type.PLAYER;
    }

    public EventListItemsConvertViewProvider.AllMatchesLinkType getAllMatchesLinkType() {
        return EventListItemsConvertViewProvider.AllMatchesLinkType.DEFAULT;
    }

    public EventDetailHeaderViewType getEventDetailHeaderViewType() {
        return EventDetailHeaderViewType.DUEL;
    }

    public ResourceSet getResourceSet() {
        return resourceSet;
    }

    /**
     * The summary carries nothing to show yet.
     */
    public ConvertViewManagerMaker<Vertical> getEventHorizontalSummaryConvertViewManager() {
        // Each make call builds a new EmptyConvertViewManager through the constructor reference.
        return EmptyConvertViewManager::new;
    }

    public enum EventDetailHeaderViewType {
        DUEL;

        /**
         * Returns a new provider on every call.
         */
        public DetailHeaderConvertViewManagerProvider makeConvertViewManager() {
            return new DetailHeaderConvertViewManagerProvider();
        }
    }

    public interface ConvertViewManagerMaker<M> {
        ConvertViewManager<M> make();
    }

    /**
     * The icons of lineups, highlights and incidents: the named icons.
     */
    public static class ResourceSet {
        /**
         * All three getters return the same NamedIconResolver.INSTANCE, so lineups, highlights and
         * incidents share one icon lookup.
         */
        public NamedIconResolver getLineupResourceSet() {
            return NamedIconResolver.INSTANCE;
        }

        public NamedIconResolver getHighlightsIncidentIconResolver() {
            return NamedIconResolver.INSTANCE;
        }

        public NamedIconResolver getIncidentResourceSet() {
            return NamedIconResolver.INSTANCE;
        }
    }
}

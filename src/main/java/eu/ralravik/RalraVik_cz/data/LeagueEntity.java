package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.TopLeagues;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * One league (tournament stage) of an event list, as its league row in the feed gives it, with
 * its events in feed order.
 */
public class LeagueEntity {
    private final Sport sport;
    private final Model model = new Model();
    /**
     * Events in the order they were added; EventListEntity.addEvent appends here.
     */
    private final List<EventEntity> events = new ArrayList<>();

    public LeagueEntity(Sport sport) {
        this.sport = sport;
    }

    public Model getModel() {
        return model;
    }

    public List<EventEntity> getEvents() {
        return events;
    }

    public Sport getSport() {
        return sport;
    }

    public DependencyResolver getDependencyResolver() {
        // Resolved anew on each call from this league's config, so it follows the league's current
        // values.
        return Dependency.getForConfig(DependencyConfig.forLeague(this));
    }

    public String getLeagueName() {
        return model.leagueName;
    }

    /**
     * The feeds give no short names; the name is short enough.
     */
    public String getShortName() {
        return model.leagueName;
    }

    public String getCountryName() {
        return model.countryName;
    }

    public int getCountryId() {
        return model.countryId;
    }

    public String getTournamentStageId() {
        return model.tournamentStageId;
    }

    public String getTournamentId() {
        return model.tournamentId;
    }

    public String getTemplateId() {
        return model.templateId;
    }

    /**
     * Top leagues are listed by their template id.
     */
    public boolean isTopLeague() {
        return TopLeagues.getInstance().isTopLeague(model.templateId);
    }

    public int getEventLayoutTypeId() {
        return model.eventLayoutTypeId;
    }

    public int getSourceType() {
        return model.sourceType;
    }

    public boolean isNational() {
        return model.national;
    }

    public void setNational(boolean national) {
        // Changes the shared model, so every holder of this league sees the new value.
        model.national = national;
    }

    public boolean isDuel() {
        // A duel is any league whose sport is not a no-duel sport; the resolver is asked anew on
        // each call.
        return !getDependencyResolver().isNoDuelSport();
    }

    /**
     * Events of no-duel sports are parts of one event of the stage; duels have none.
     */
    public String getNoDuelEventId() {
        return model.noDuelEventId;
    }

    /**
     * The stage's start time in UTC seconds; 0 when the feed gives none.
     */
    public long getStageTime() {
        return model.stageTime;
    }

    /**
     * The parsed values of the league row.
     */
    public static class Model {
        /**
         * Public and mutable: a parser writes these in place, and the getters read them on every
         * call.
         */
        public String leagueName;
        public String countryName;
        public int countryId;
        public String tournamentStageId;
        public String tournamentId;
        public String templateId;
        public int stageTypeId;
        public int eventLayoutTypeId;
        public int sourceType;
        public boolean national;
        public String noDuelEventId;
        public long stageTime;
        public String meetingName;
        public int meetingStartTime;
        public int meetingEndTime;
    }
}

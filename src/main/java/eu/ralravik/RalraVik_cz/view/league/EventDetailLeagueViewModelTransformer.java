/*
 * Turns an event's league data into a LeagueViewModel for event detail headers, always with
 * ignorePopular on and with the event's round name. The short-name and stage-time flags are never
 * set, so they stay false. Each call refills and returns the same LeagueViewModelImpl, so a result
 * must be used before the next transform, and recycle resets it.
 */
package eu.ralravik.RalraVik_cz.view.league;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.data.ModelTransformer;

public class EventDetailLeagueViewModelTransformer implements ModelTransformer<EventEntity, LeagueViewModel> {
    private final LeagueViewModelImpl model = new LeagueViewModelImpl();

    @Override
    public void recycle() {
        this.model.recycle();
    }

    @Override
    public LeagueViewModel transform(EventEntity data) {
        this.model.setIgnorePopular(true);
        this.model.setRoundName(data.getRoundName());
        LeagueEntity league = data.getLeague();
        this.model.setCountryId(league.getCountryId());
        this.model.setCountryName(league.getCountryName());
        this.model.setIsTopLeague(league.isTopLeague());
        this.model.setLeagueShortName(league.getShortName());
        this.model.setLeagueName(league.getLeagueName());
        this.model.setSportId(league.getSport().getId());
        this.model.setTournamentId(league.getTournamentId());
        this.model.setTournamentStageId(league.getTournamentStageId());
        this.model.setTournamentTemplateId(league.getTemplateId());
        this.model.setDuel(league.isDuel());
        return this.model;
    }
}

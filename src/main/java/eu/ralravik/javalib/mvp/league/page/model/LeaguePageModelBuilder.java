/*
 * Collects league page fields through chained setters and passes them to an injected
 * LeaguePageModelFactory when build is called, so the factory decides the concrete model type.
 * Each setter stores one value and returns this.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

public class LeaguePageModelBuilder {
    private int countryId;
    private String countryName;
    private String leagueName;
    private int seasonId;
    private LeagueArchiveModel seasons;
    private int standingsType;
    private String templateId;
    private String tournamentId;
    private String tournamentImage;
    /**
     * Set once in the constructor; every build call goes through it.
     */
    private final LeaguePageModelFactory leaguePageModelFactory;

    public LeaguePageModelBuilder(LeaguePageModelFactory leaguePageModelFactory) {
        this.leaguePageModelFactory = leaguePageModelFactory;
    }

    public LeaguePageModelBuilder setLeagueName(String leagueName) {
        this.leagueName = leagueName;
        return this;
    }

    public LeaguePageModelBuilder setCountryId(int countryId) {
        this.countryId = countryId;
        return this;
    }

    public LeaguePageModelBuilder setCountryName(String countryName) {
        this.countryName = countryName;
        return this;
    }

    public LeaguePageModelBuilder setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    public LeaguePageModelBuilder setStandingsType(int standingsType) {
        this.standingsType = standingsType;
        return this;
    }

    public LeaguePageModelBuilder setSeasonId(int seasonId) {
        this.seasonId = seasonId;
        return this;
    }

    public LeaguePageModelBuilder setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
        return this;
    }

    public LeaguePageModelBuilder setTournamentImage(String tournamentImage) {
        this.tournamentImage = tournamentImage;
        return this;
    }

    public LeaguePageModelBuilder setSeasons(LeagueArchiveModel seasons) {
        this.seasons = seasons;
        return this;
    }

    /**
     * Passes the current values in the factory's parameter order, so fields that were never set
     * arrive as null or 0. The builder keeps its state, so calling build again, even after
     * changing one setter, makes another model from the same stored values.
     */
    public LeaguePageModel build() {
        return leaguePageModelFactory.make(leagueName, countryId, countryName, templateId, standingsType,
                seasonId, tournamentId, tournamentImage, seasons);
    }
}

/*
 * Value object behind LeaguePageModel: the constructor copies nine values into final fields, and
 * each getter returns one of them unchanged. The constructor is package-private, so code outside
 * the package gets instances through LeaguePageModelFactory, for example via the provider's
 * constructor reference or the builder.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

public class LeaguePageModelImpl implements LeaguePageModel {

    private final String leagueName;
    private final int countryId;
    private final String countryName;
    private final String templateId;
    private final int standingsType;
    private final int seasonId;
    private final String tournamentId;
    private final String tournamentImage;
    /**
     * Stored as leagueArchive but exposed through seasons(); it holds the value passed to the
     * builder's setSeasons.
     */
    private final LeagueArchiveModel leagueArchive;

    /**
     * The parameter order matches LeaguePageModelFactory.make exactly, which lets the constructor
     * reference act as the factory. Reordering parameters of the same type, such as the String
     * ones, would still compile but would swap values.
     */
    LeaguePageModelImpl(final String leagueName,
                         int countryId, String countryName,
                         String templateId, int standingsType,
                         int seasonId, String tournamentId, String tournamentImage, LeagueArchiveModel leagueArchive) {

        this.leagueName = leagueName;
        this.countryId = countryId;
        this.countryName = countryName;
        this.templateId = templateId;
        this.standingsType = standingsType;
        this.seasonId = seasonId;
        this.tournamentId = tournamentId;
        this.tournamentImage = tournamentImage;
        this.leagueArchive = leagueArchive;
    }

    @Override
    public String leagueName() {
        return leagueName;
    }

    @Override
    public int countryId() {
        return countryId;
    }

    @Override
    public String countryName() {
        return countryName;
    }

    @Override
    public String templateId() {
        return templateId;
    }

    @Override
    public int standingsType() {
        return standingsType;
    }

    @Override
    public int seasonId() {
        return seasonId;
    }

    @Override
    public String tournamentId() {
        return tournamentId;
    }


    @Override
    public LeagueArchiveModel seasons() {
        return leagueArchive;
    }

    @Override
    public String tournamentImage() {
        return tournamentImage;
    }
}

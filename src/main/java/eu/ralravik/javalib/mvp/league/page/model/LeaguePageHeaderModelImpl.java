/*
 * Holds the fixed header data for a league page and gets the season and stage fields from two
 * archive holders, one for the year and one for the stage. All values are set once in the
 * constructor. Each season getter reads the year holder and each stage getter reads the stage
 * holder on every call, so the holders decide what the header shows. getLeagueTitle joins the
 * league name with the year holder's name.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.javalib.mvp.league.page.model.archive.ArchiveHolder;
import eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView;

public class LeaguePageHeaderModelImpl implements LeaguePageHeaderModel {
    private final String leagueName;
    private final int countryId;
    private final String countryName;
    private final String tournamentImage;
    /**
     * Supplies the season name, visibility and click callback, and the suffix used by
     * getLeagueTitle. It must not be null, since every season getter calls it directly.
     */
    private final ArchiveHolder leagueArchiveYearHolder;
    private final ArchiveHolder leagueArchiveStageHolder;

    public LeaguePageHeaderModelImpl(String leagueName,
                                     int countryId,
                                     String countryName,
                                     String tournamentImage,
                                     ArchiveHolder leagueArchiveYearHolder,
                                     ArchiveHolder leagueArchiveStageHolder) {
        this.leagueName = leagueName;
        this.countryId = countryId;
        this.countryName = countryName;
        this.tournamentImage = tournamentImage;
        this.leagueArchiveYearHolder = leagueArchiveYearHolder;
        this.leagueArchiveStageHolder = leagueArchiveStageHolder;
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
    public String tournamentImage() {
        return tournamentImage;
    }

    @Override
    public String seasonName() {
        return leagueArchiveYearHolder.getName();
    }

    @Override
    public boolean seasonVisibility() {
        return leagueArchiveYearHolder.isVisible();
    }

    @Override
    public LeagueHeaderView.LeagueArchiveOnClickCallback seasonOnClickCallback() {
        return leagueArchiveYearHolder.getLeagueArchiveOnClickCallback();
    }

    @Override
    public String stageName() {
        return leagueArchiveStageHolder.getName();
    }

    @Override
    public boolean stageVisibility() {
        return leagueArchiveStageHolder.isVisible();
    }

    @Override
    public LeagueHeaderView.LeagueArchiveOnClickCallback stageOnClickCallback() {
        return leagueArchiveStageHolder.getLeagueArchiveOnClickCallback();
    }

    /**
     * Appends the season name after one space only when it is non-empty. For example, "Cup" with
     * season "S1" gives "Cup S1", and with "" gives "Cup". A null season name throws here, since
     * isEmpty is called on it.
     */
    @Override
    public String getLeagueTitle() {
        String leagueTitle = leagueName;
        if (!leagueArchiveYearHolder.getName().isEmpty()) {
            leagueTitle = leagueTitle + " " + leagueArchiveYearHolder.getName();
        }
        return leagueTitle;
    }
}

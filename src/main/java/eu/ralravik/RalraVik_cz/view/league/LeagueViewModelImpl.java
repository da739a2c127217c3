/*
 * Mutable LeagueViewModel that the transformers fill field by field, handing out the same instance
 * on each call. The use flags, round name and stage time formatter have setters visible only
 * within this package, while the other setters are public. recycle sets every field back to its
 * default, so a reused instance carries nothing over from an earlier league.
 */
package eu.ralravik.RalraVik_cz.view.league;

import eu.ralravik.javalib.utils.time.TimeDateFormatter;

public class LeagueViewModelImpl implements LeagueViewModel {
    private int countryId;
    private String countryName;
    /**
     * When true, a top league gets the ordinary header background instead of the popular one.
     */
    private boolean ignorePopular;
    /**
     * Chooses between league page and race stage navigation when a clickable header is tapped.
     */
    private boolean isDuel;
    private boolean isTopLeague;
    private String leagueName;
    private String leagueShortName;
    /**
     * Null leaves the league label without a round suffix.
     */
    private String roundName;
    private int sportId;
    /**
     * Seconds, as the header text formats it; 0 counts as no stage time, and the round name branch
     * is used instead.
     */
    private long stageTime;
    /**
     * Null makes the header text fall back to TimeDateFormatter.TIME.
     */
    private TimeDateFormatter stageTimeFormatter;
    private String tournamentId;
    private String tournamentStageId;
    private String tournamentTemplateId;
    /**
     * Selects leagueShortName instead of leagueName as the base of the header label.
     */
    private boolean useShortName;
    /**
     * Stage time is shown only when this is true and stageTime is nonzero.
     */
    private boolean useStageTime;

    @Override
    public int sportId() {
        return this.sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    @Override
    public String tournamentStageId() {
        return this.tournamentStageId;
    }

    public void setTournamentStageId(String tournamentStageId) {
        this.tournamentStageId = tournamentStageId;
    }

    @Override
    public String tournamentId() {
        return this.tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    @Override
    public String tournamentTemplateId() {
        return this.tournamentTemplateId;
    }

    public void setTournamentTemplateId(String tournamentTemplateId) {
        this.tournamentTemplateId = tournamentTemplateId;
    }

    @Override
    public boolean isDuel() {
        return this.isDuel;
    }

    public void setDuel(boolean duel) {
        isDuel = duel;
    }

    @Override
    public boolean isTopLeague() {
        return this.isTopLeague;
    }

    @Override
    public boolean ignorePopular() {
        return this.ignorePopular;
    }

    public void setIgnorePopular(boolean ignorePopular) {
        this.ignorePopular = ignorePopular;
    }

    @Override
    public int countryId() {
        return this.countryId;
    }

    @Override
    public String countryName() {
        return this.countryName;
    }

    @Override
    public String leagueShortName() {
        return this.leagueShortName;
    }

    @Override
    public String roundName() {
        return this.roundName;
    }

    @Override
    public String leagueName() {
        return this.leagueName;
    }

    @Override
    public long stageTime() {
        return this.stageTime;
    }

    @Override
    public boolean isUseShortName() {
        return this.useShortName;
    }

    @Override
    public boolean isUseStageTime() {
        return this.useStageTime;
    }

    @Override
    public TimeDateFormatter getStageTimeFormatter() {
        return this.stageTimeFormatter;
    }

    void setUseShortName(boolean useShortName) {
        this.useShortName = useShortName;
    }

    void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setIsTopLeague(boolean isTopLeague) {
        this.isTopLeague = isTopLeague;
    }

    public void setLeagueShortName(String leagueShortName) {
        this.leagueShortName = leagueShortName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    void setUseStageTime(boolean useStageTime) {
        this.useStageTime = useStageTime;
    }

    void setStageTimeFormatter(TimeDateFormatter stageTimeFormatter) {
        this.stageTimeFormatter = stageTimeFormatter;
    }

    public void setStageTime(long stageTime) {
        this.stageTime = stageTime;
    }

    /**
     * Resets all sixteen fields: strings and the formatter to null, numbers to 0 and flags to
     * false, which matches a newly constructed instance.
     */
    public void recycle() {
        setIgnorePopular(false);
        setRoundName(null);
        setUseShortName(false);
        setCountryName(null);
        setIsTopLeague(false);
        setLeagueShortName(null);
        setLeagueName(null);
        setUseStageTime(false);
        setStageTimeFormatter(null);
        setCountryId(0);
        setStageTime(0L);
        setSportId(0);
        setTournamentId(null);
        setTournamentStageId(null);
        setTournamentTemplateId(null);
        setDuel(false);
    }
}

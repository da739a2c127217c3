package eu.ralravik.javalib.net.updater.standings;

/**
 * The standings feeds of a tournament stage; a feed's name is its prefix and the stage id, e.g.
 * "st_lEtX2Yap". TABLES_SIGNS tells which of the other feeds the stage has.
 */
public enum StandingFeeds {
    TOP_SCORERS("sg_"),
    TABLE("st_"),
    DRAW("sd_"),
    LIVE_TABLE("sl_"),
    TABLE_HOME("sh_"),
    TABLE_AWAY("sa_"),
    TABLE_FORM("sf_"),
    TABLES_SIGNS("ss_");

    private final String prefix;

    StandingFeeds(String prefix) {
        this.prefix = prefix;
    }

    /**
     * The prefix already ends in '_', so no separator is added.
     */
    public String getFeedName(String tournamentStageId) {
        return prefix + tournamentStageId;
    }
}

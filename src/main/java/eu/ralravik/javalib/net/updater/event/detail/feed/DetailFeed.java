package eu.ralravik.javalib.net.updater.event.detail.feed;

/**
 * The event detail feeds; the duel URL part is the feed name that follows the data URL, the same
 * part the web config names in its feed-url-override idents.
 */
public enum DetailFeed {
    /**
     * The values must match the server's feed names and the config idents. Renaming a constant
     * changes neither, but changing a value changes both lookups.
     */
    ODDS_COMPARISON("df_od"),
    LIVE_ODDS("df_lod"),
    SUMMARY("df_su"),
    COMMON("dc"),
    PREMATCH_ODDS("df_eod"),
    BROADCASTING("df_tv"),
    LIVE_COMMENTS("df_lc"),
    H2H("df_hh"),
    NEWS("df_nw"),
    PLAYER_STATISTICS("df_ps");

    private final String duelUrl;

    DetailFeed(String duelUrl) {
        this.duelUrl = duelUrl;
    }

    public String getDuelUrl() {
        return duelUrl;
    }
}

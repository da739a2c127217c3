/*
 * Lists the config types the app understands, each tied to the string identifier used in
 * downloaded config. Identifiers are mapped back to constants through a lookup built once from all
 * constants.
 */
package eu.ralravik.RalraVik_cz.data.webConfig;

import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;

/**
 * Implements IdentAble so that the shared ParsedKeyByIdent can index the constants by their
 * identifier string.
 */
public enum ConfigTypes implements IdentAble<String> {
    WWW_MODAL("www-modal"),
    ODDS_ENABLE("global-odds-enabled"),
    DETAIL_ODDS_COMPARISON_ENABLE("detail-odds-comparison-enabled"),
    DETAIL_ODDS_AFFILIATE_ENABLE("detail-odds-affiliate-enabled"),
    DETAIL_ODDS_BETSLIP_ENABLE("detail-odds-betslip-enabled"),
    DETAIL_ODDS_ENABLE("detail-odds-enabled"),
    DETAIL_ODDS_LIVE_ENABLE("detail-odds-live-enabled"),
    DETAIL_ODDS_LIVE_BET_BUTTON_ENABLE("detail-odds-live-bet-button-enabled"),
    DETAIL_BROADCASTING_ENABLE("detail-broadcasting-enabled"),
    DETAIL_BROADCASTING_BOOKMAKERS_DISABLE("detail-broadcasting-bookmakers-disabled"),
    DETAIL_HIGHLIGHTS_ENABLE("detail-highlights-enabled"),
    GOOGLE_ANALYTICS_STATE("ga-state"),
    ANALYTICS_FIREBASE_STATE("fa-state"),
    VERSION_CHECK_SOFT("version-check-soft"),
    VERSION_CHECK_HARD("version-check-hard"),
    SELF_UPDATE_APP("apk-self-update"),
    CONFIG_LOAD_FINISHED("config-load-finished"),
    DATA_DOMAIN_OVERRIDE("data-domain-override"),
    DATA_SHARE_DOMAIN("share-domain"),
    PARTICIPANT_LOGO_ENABLED("participant-logo-enabled"),
    FEED_OVERRIDE_DETAIL_ODDS_COMPARISON("feed-url-override_df_od"),
    FEED_OVERRIDE_DETAIL_LIVE_ODDS("feed-url-override_df_lod"),
    ODDS_BOOKMAKER_ID("odds-bookmaker-id"),
    FEED_OVERRIDE_DETAIL_SUMMARY("feed-url-override_df_su"),
    FEED_OVERRIDE_DETAIL_COMMON("feed-url-override_dc"),
    FEED_OVERRIDE_DETAIL_PREMATCH_ODDS("feed-url-override_df_eod"),
    FEED_OVERRIDE_DETAIL_BROADCASTING("feed-url-override_df_tv"),
    DISABLE_FIREBASE_CONFIG_FETCH("disable-firebase-config-fetch"),
    GAMBLE_RESPONSIBLY("gamble-responsibly"),
    SERVER_SSL_CERTIFICATES("server-ssl-certificates"),
    USE_HTTPS("use-https"),
    HTTPS_EXCLUSIONS("https-exclusions"),
    DETAIL_SUMMARY_GAMBLING_TEXT_ENABLED("gamble-responsibly-in-summary-enabled"),
    FCM_ENABLED("fcm-enabled"),
    GCM_ENABLED("gcm-enabled"),
    MESSAGING_TRACKING_ENABLED("messaging-tracking-enabled"),
    FORCE_LSNP_SUBSCRIBE_ON_START("force-lsnp-subscribe-on-start");

    /**
     * A cached copy of values(), so lookups and getValues don't allocate a new array each time;
     * getValues hands out this same array.
     */
    private static final ConfigTypes[] values = values();
    /**
     * Must stay declared after values. Static fields initialise in source order, so moving this
     * line above would pass null to the lookup.
     */
    private static ParsedKeyByIdent<String, ConfigTypes> keysByIdent = new ParsedKeyByIdent<>(ConfigTypes.values, null);
    private String type;

    /**
     * Stores the identifier that both getIdent and getType return.
     */
    ConfigTypes(String ident) {
        this.type = ident;
    }

    @Override
    public String getIdent() {
        return this.type;
    }

    /**
     * Resolves an identifier string to its constant through keysByIdent; for example "use-https"
     * finds USE_HTTPS.
     */
    public static ConfigTypes findByType(String ident) {
        return keysByIdent.getKey(ident);
    }

    public static ConfigTypes[] getValues() {
        return values;
    }

    public String getType() {
        return this.type;
    }
}

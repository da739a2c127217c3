/*
 * Registry of app configuration keys, where each enum constant holds the ConfigValueResolver that
 * produces its value. Most constants read an Android resource. Constants that are also given a
 * ConfigTypes wrap that resource in a WebConfigValueResolver, so a web-config value, once received
 * or cached, replaces the resource value. Other constants are built from earlier keys (a URL
 * template combined with a domain key) or take a parent key such as ODDS_ENABLE.
 * setConfigValueResolver can swap the active resolver at runtime, while
 * getDefaultConfigValueResolver still returns the one built at construction.
 */
package eu.ralravik.RalraVik_cz.config;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.firebase.RemoteConfigValueResolver;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigTypes;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;
import eu.ralravik.javalib.utils.debug.mode.DebugOverrideRunner;

public enum Keys {

    APP_NAME(R.string.app_name),
    DEFAULT_APP_LOCALE(R.string.config_default_app_locale),
    LANGUAGE(R.string.config_language),
    LANGUAGE_ID(R.integer.config_languageId),
    APP_GIT_VERSION(R.string.config_appGitVersion),

    /**
     * With a ConfigTypes the resource is only the fallback. Once a value for DATA_DOMAIN_OVERRIDE
     * is cached or pushed, that value is used, and change notifications carry the name
     * DATA_DOMAIN.
     */
    DATA_DOMAIN(R.string.data_domain, ConfigTypes.DATA_DOMAIN_OVERRIDE),
    DATA_DOMAIN_FALLBACK(R.string.data_domain_fallback),
    DATA_URL_TEMPLATE(R.string.data_url_template),
    /**
     * The resource template is routed through HttpsProcotolUrlConfigValueResolver before any key
     * reads it.
     */
    AFFILIATE_URL_TEMPLATE(
            new HttpsProcotolUrlConfigValueResolver(
                    new ResourceConfigValueResolver(R.string.affiliate_url_template)
            )
    ),
    /**
     * DATA_URL_TEMPLATE and DATA_DOMAIN must stay declared above this line. Enum constants are
     * initialized in declaration order, and referring to a later one here would be an illegal
     * forward reference.
     */
    DATA_URL(new UrlValueResolver(DATA_URL_TEMPLATE, DATA_DOMAIN)),
    DATA_URL_CONFIG_FEED(new UrlValueResolver(DATA_URL_TEMPLATE, DATA_DOMAIN)),
    /**
     * This key differs from DATA_URL_CONFIG_FEED only in combining the template with
     * DATA_DOMAIN_FALLBACK instead of DATA_DOMAIN.
     */
    DATA_ALTER_URL_CONFIG_FEED(new UrlValueResolver(DATA_URL_TEMPLATE, DATA_DOMAIN_FALLBACK)),
    LINK_AFFILIATE(new UrlValueResolver(AFFILIATE_URL_TEMPLATE, DATA_DOMAIN)),

    SHARE_DOMAIN(R.string.share_domain, ConfigTypes.DATA_SHARE_DOMAIN),

    CALENDAR_RANGE(R.string.config_calendarRange),
    PROJECT_TYPE(R.string.config_projectType),
    PROJECT_NAME(R.string.config_projectName),
    PROJECT_ID(R.string.config_projectId),
    PARENT_PROJECT_ID(R.string.config_parentProjectId),
    /**
     * This form bypasses the constructor that calls name(), so the key name is written out as a
     * literal. Until the web config delivers ODDS_BOOKMAKER_ID, the EmptyConfigValueResolver
     * answers every getter.
     */
    BOOKMAKER_ID(
            new WebConfigValueResolver(
                    "BOOKMAKER_ID",
                    new EmptyConfigValueResolver(),
                    ConfigTypes.ODDS_BOOKMAKER_ID
            )
    ),
    LSID_PARENT_PROJECT_ID(R.string.config_lsidParentProjectId),
    BANNER_AD_UNIT_ID_MOPUB_LEAGUES(R.string.config_banner_ad_unit_mopub_main_id),
    BANNER_AD_UNIT_ID_MOPUB_MATCHES(R.string.config_banner_ad_unit_mopub_match_id),
    BANNER_AD_UNIT_ID_MOPUB_DETAIL(R.string.config_banner_ad_unit_mopub_detail_id),

    GA_CODE(R.string.config_ga_trackingId),

    FEED_SIGN(R.string.config_feedSign),

    ODDS_ENABLE(R.string.config_odds_enable, ConfigTypes.ODDS_ENABLE),
    ODDS_FORMAT(R.string.config_oddsFormat),
    ODDS_FORMATS(R.string.config_oddsFormats),

    UPDATE_INTERVAL(R.string.config_updaterInterval),
    STORAGE_DIRECTORY(R.string.config_storageDirectory),
    STORAGE_DIRECTORY_IMAGE(R.string.config_storageDirectoryImage),

    LINK_IMAGE(R.string.config_link_image),
    LINK_BOOKAMKER_IMAGE(R.string.config_link_bookmaker_image),

    EVENT_DETAIL_PARTICIPANT_IMAGE_SMALLER_SIZE(R.string.config_event_detail_participant_image_smaller_size),
    EVENT_DETAIL_PARTICIPANT_IMAGE_SMALLER_SIZE_PADDING(R.string.config_event_detail_participant_image_smaller_size_padding),
    EVENT_DETAIL_PARTICIPANT_IMAGE_DIVIDER(R.string.config_event_detail_participant_image_divider),

    MIDNIGHT_REFRESH_INTERVAL(R.string.config_midnight_refresh_interval),

    FOLLOW_US(R.string.config_followUs),
    COTACT_URL(R.string.config_contactUrl),

    SEARCH_SERVER_URL(R.string.config_search_server_url),
    LSNP_SERVER_DOMAIN(R.string.config_lsnp_server_domain),
    LSID_SERVER_DOMAIN(R.string.config_lsid_server_domain),


    MY_TEAMS_UPCOMING_DAYS_OFFSET(R.string.config_myTeamsUpcomingDaysOffset),
    MY_TEAMS_ENABLED(R.string.config_myTeamsEnabled),
    USE_SEPARATE_MYGAMES_MYTEAMS_MENU(R.string.config_use_separate_myteams_mygames_menu),

    EVENT_DETAIL_UPDATER_PRELOAD_FEEDS(R.string.config_event_detail_updater_preload_feeds),
    EVENT_DETAIL_UPDATER_PRELOAD_STANDINGS(R.string.config_event_detail_updater_preload_standings),

    TERMS_AND_CONDITIONS_URL(
            new HttpsProcotolUrlConfigValueResolver(
                    new ResourceConfigValueResolver(R.string.config_termsAndConditionsUrl)
            )
    ),

    REQUEST_TIMEOUT_CONNECTION(R.integer.config_request_timeout_connection),
    REQUEST_TIMEOUT_SOCKET(R.integer.config_request_timeout_socket),

    /**
     * These six detail-odds keys use the parent form. ODDS_ENABLE and a web-config resolver for
     * each key's own ConfigTypes are handed together to DependOnParentConfigResolver.
     */
    DETAIL_ODDS_COMPARISON_ENABLE(ODDS_ENABLE, R.string.config_detail_odds_comparison_enable, ConfigTypes.DETAIL_ODDS_COMPARISON_ENABLE),
    DETAIL_ODDS_AFFILIATE_ENABLE(ODDS_ENABLE, R.string.config_detail_odds_affiliate_enable, ConfigTypes.DETAIL_ODDS_AFFILIATE_ENABLE),
    DETAIL_ODDS_BETSLIP_ENABLE(ODDS_ENABLE, R.string.config_detail_odds_betslip_enable, ConfigTypes.DETAIL_ODDS_BETSLIP_ENABLE),
    DETAIL_ODDS_ENABLE(ODDS_ENABLE, R.string.config_detail_odds_enable, ConfigTypes.DETAIL_ODDS_ENABLE),
    DETAIL_ODDS_LIVE_ENABLE(ODDS_ENABLE, R.string.config_detail_odds_live_enable, ConfigTypes.DETAIL_ODDS_LIVE_ENABLE),
    DETAIL_ODDS_LIVE_BET_BUTTON_ENABLE(ODDS_ENABLE, R.string.config_detail_odds_live_bet_button_enable, ConfigTypes.DETAIL_ODDS_LIVE_BET_BUTTON_ENABLE),

    DETAIL_BROADCASTING_ENABLE(R.string.config_detail_broadcasting_enable, ConfigTypes.DETAIL_BROADCASTING_ENABLE),
    DETAIL_BROADCASTING_BOOKMAKERS_DISABLE(R.string.config_detail_broadcasting_bookmakers_disable, ConfigTypes.DETAIL_BROADCASTING_BOOKMAKERS_DISABLE),

    DETAIL_HIGHLIGHTS_ENABLE(R.string.config_detail_highlights_enable, ConfigTypes.DETAIL_HIGHLIGHTS_ENABLE),

    GOOGLE_ANALYTICS_STATE(R.string.config_google_analytics_state, ConfigTypes.GOOGLE_ANALYTICS_STATE),
    ANALYTICS_FIREBASE_STATE(R.string.config_analytics_firebase_state, ConfigTypes.ANALYTICS_FIREBASE_STATE),

    PUSH_NOTIFICATION_TYPES(R.string.config_push_notification_types),
    SEARCH_MIN_QUERY_LENGTH(R.integer.config_search_min_query_length),

    /**
     * This key names ODDS_ENABLE as parent like the detail-odds keys do, but it has no
     * ConfigTypes. It therefore has no web-config layer, and the resource is its only own source.
     */
    ODDS_IN_EVENT_LIST_ENABLE(ODDS_ENABLE, R.string.config_odds_in_event_list_enable),

    TWITTER_KEY(R.string.config_social_twitter_key),
    TWITTER_SECRET_KEY(R.string.config_social_twitter_secret_key),

    FACEBOOK_APP_ID(R.string.config_social_facebook_app_id),

    GOOGLE_CLIENT_ID(R.string.config_social_google_client_id),

    LSID_NAMESPACE(R.string.config_lsid_namespace),

    PARTICIPANT_PAGE_ENABLED(R.string.config_participant_page_enabled),

    USE_LIST_VIEW_STICKY_HEADERS(R.string.config_use_listview_sticky_headers),
    USE_DEBUG_ELEMENTS(R.string.config_use_debug_elements),

    PARTICIPANT_LOGO_ENABLED(R.string.config_participant_logo_enabled, ConfigTypes.PARTICIPANT_LOGO_ENABLED),

    REGISTRATION_ENABLED(R.string.config_registration_enabled),

    SPORT_BETTING_TYPES(R.string.config_betting_types),

    /**
     * GEO_IP is read from a RemoteConfigValueResolver keyed "GEO_IP" and wrapped with a proxy. The
     * proxy's getString passes the value it receives to DebugOverrideRunner.overrideGeoIp and
     * returns that method's result.
     */
    GEO_IP(
            new ConfigValueResolverWrapper(
                    new RemoteConfigValueResolver("GEO_IP"),
                    new ConfigValueResolverWrapper.ConfigValueResolverProxy() {
                        // The proxy object is created once during enum initialization, so one
                        // runner, tied to the shared DebugModeHolder instance, serves every
                        // lookup.
                        private DebugOverrideRunner debugOverrideRunner
                                = new DebugOverrideRunner(DebugModeHolder.getInstance());

                        @Override
                        public String getString(String defaultValue) {
                            return debugOverrideRunner.overrideGeoIp(defaultValue);
                        }
                    }
            )
    ),

    /**
     * As with BOOKMAKER_ID, only a value received for ConfigTypes.GAMBLE_RESPONSIBLY gives this
     * key content; until then the empty resolver answers.
     */
    GAMBLE_RESPOSIBLY(
            new WebConfigValueResolver(
                    "GAMBLE_RESPOSIBLY",
                    new EmptyConfigValueResolver(),
                    ConfigTypes.GAMBLE_RESPONSIBLY
            )
    ),

    SERVER_SSL_CERTIFICATES(R.string.config_default_ssl_certificates, ConfigTypes.SERVER_SSL_CERTIFICATES),

    USE_HTTPS(R.string.config_use_https, ConfigTypes.USE_HTTPS),
    HTTPS_EXCLUSIONS(R.string.config_https_exclusions, ConfigTypes.HTTPS_EXCLUSIONS),
    ALWAYS_HTTPS_URLS(R.string.config_always_https_urls),

    DETAIL_SUMMARY_GAMBLING_TEXT_ENABLED(R.string.config_gamble_responsibly_in_summary_enable, ConfigTypes.DETAIL_SUMMARY_GAMBLING_TEXT_ENABLED),

    FORCE_LSNP_SUBSCRIBE_ON_START(R.string.config_force_lsnp_subscribe_on_start, ConfigTypes.FORCE_LSNP_SUBSCRIBE_ON_START);

    /**
     * This field is not final because setConfigValueResolver may replace it. Enum constants exist
     * once per process, so a replacement affects every reader of the key.
     */
    private ConfigValueResolver configValueResolver;
    /**
     * Every constructor points this field and configValueResolver at the same object, which keeps
     * the original resolver available after a swap.
     */
    private final ConfigValueResolver defaultConfigValueResolver;


    private Keys(int configResourceID) {
        this.configValueResolver = new ResourceConfigValueResolver(configResourceID);
        this.defaultConfigValueResolver = configValueResolver;
    }

    /**
     * Building any web-backed constant opens SharedPreferences through App.getContext() and
     * registers a change listener. Initializing Keys therefore does this for all such constants at
     * once.
     */
    private Keys(int configResourceID, ConfigTypes configType) {
        // name() already works here because the Enum superclass constructor sets the name before
        // this body runs. The web-config entry and its change notifications therefore use the
        // constant's own name.
        this.configValueResolver = new WebConfigValueResolver(
                this.name(),
                new ResourceConfigValueResolver(configResourceID),
                configType
        );
        this.defaultConfigValueResolver = configValueResolver;
    }

    private Keys(ConfigValueResolver configValueResolver, ConfigValueResolverWrapper.ConfigValueResolverProxy resolverProxy) {
        this.configValueResolver = new ConfigValueResolverWrapper(configValueResolver, resolverProxy);
        this.defaultConfigValueResolver = this.configValueResolver;
    }

    private Keys(Keys parentKey, int configResourceID, ConfigTypes type) {
        // The parent key and a web-backed resolver for this key are both passed to
        // DependOnParentConfigResolver, which becomes the key's only resolver.
        this.configValueResolver = new DependOnParentConfigResolver(
                parentKey,
                new WebConfigValueResolver(
                        this.name(),
                        new ResourceConfigValueResolver(configResourceID),
                        type
                )
        );
        this.defaultConfigValueResolver = configValueResolver;
    }

    /**
     * This form is used by the composite keys, such as URL keys built from a template and a
     * domain, which supply a finished resolver.
     */
    private Keys(ConfigValueResolver configValueResolver) {
        this.configValueResolver = configValueResolver;
        this.defaultConfigValueResolver = configValueResolver;
    }

    private Keys(Keys parentKey, int configResourceID) {
        this.configValueResolver = new DependOnParentConfigResolver(
                parentKey,
                new ResourceConfigValueResolver(configResourceID)
        );
        this.defaultConfigValueResolver = configValueResolver;
    }

    public ConfigValueResolver getConfigValueResolver() {
        return configValueResolver;
    }

    /**
     * The new resolver takes effect immediately for all callers, and getDefaultConfigValueResolver
     * keeps returning the construction-time resolver.
     */
    public void setConfigValueResolver(ConfigValueResolver configValueResolver) {
        this.configValueResolver = configValueResolver;
    }

    public ConfigValueResolver getDefaultConfigValueResolver() {
        return defaultConfigValueResolver;
    }
}

/*
 * Lazily creates one shared UrlOverride, a UrlOverrideImpl wrapped in ConcurrentUrlOverride with a
 * ReentrantLock, and registers a web-config listener for each of six detail feeds. Each listener
 * maps the feed's URL under the DATA_URL base to the same path under a base taken from config.
 * When the config value changes, it swaps the old mapping for a new one. Everything is wired on
 * the first getInstance call.
 */
package eu.ralravik.RalraVik_cz.net;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigChangeManager;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigTypes;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.javalib.net.ConcurrentUrlOverride;
import eu.ralravik.javalib.net.UrlOverride;
import eu.ralravik.javalib.net.UrlOverrideImpl;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;

import java.util.concurrent.locks.ReentrantLock;

public class UrlOverrideFactory {

    /**
     * Shared by getInstance and every listener. It is null until the first getInstance call.
     */
    private static UrlOverride urlOverride;

    public static UrlOverride getInstance() {
        // Listeners are added only when the instance is created, so later calls return it without
        // registering duplicates.
        if (urlOverride == null) {
            // Assigned before the listeners are registered, because their onChange dereferences
            // urlOverride.
            urlOverride = new ConcurrentUrlOverride(new UrlOverrideImpl(), new ReentrantLock());
            addOverrideListener(ConfigTypes.FEED_OVERRIDE_DETAIL_ODDS_COMPARISON, DetailFeed.ODDS_COMPARISON.getDuelUrl());
            addOverrideListener(ConfigTypes.FEED_OVERRIDE_DETAIL_LIVE_ODDS, DetailFeed.LIVE_ODDS.getDuelUrl());
            addOverrideListener(ConfigTypes.FEED_OVERRIDE_DETAIL_SUMMARY, DetailFeed.SUMMARY.getDuelUrl());
            addOverrideListener(ConfigTypes.FEED_OVERRIDE_DETAIL_COMMON, DetailFeed.COMMON.getDuelUrl());
            addOverrideListener(ConfigTypes.FEED_OVERRIDE_DETAIL_PREMATCH_ODDS, DetailFeed.PREMATCH_ODDS.getDuelUrl());
            addOverrideListener(ConfigTypes.FEED_OVERRIDE_DETAIL_BROADCASTING, DetailFeed.BROADCASTING.getDuelUrl());
        }

        return urlOverride;
    }

    /**
     * Example: with DATA_URL base B, a feed path P and a config value N, requests for B+P are
     * overridden to N+P.
     */
    private static void addOverrideListener(final ConfigTypes configType, final String urlPart) {
        WebConfigModel.getConfigChangeManager()
                .addListenerAndUpdateIfChanged(new ConfigChangeManager.ChangeListener() {

                    // The source URL of the override this listener installed. It is null until the
                    // first change, so there is nothing to remove yet.
                    public String from;

                    @Override
                    public ConfigTypes configType() {
                        return configType;
                    }

                    @Override
                    public void onChange(String newValue) {
                        // if override was set (not first time), remove it
                        if (from != null) {
                            urlOverride.removeOverride(from);
                        }

                        // DATA_URL is read again on each change, so the new source uses the base
                        // that is current at that moment.
                        this.from = Config.get(Keys.DATA_URL) + urlPart;
                        urlOverride.addOverride(from, newValue + urlPart);
                    }

                    @Override
                    public void onNetworkError(boolean wasNoCache) {

                    }
                });
    }
}

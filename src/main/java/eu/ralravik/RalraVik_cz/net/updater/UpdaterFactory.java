package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;
import eu.ralravik.RalraVik_cz.parser.WebConfigParser;
import eu.ralravik.javalib.net.updater.Updater;

import java.util.List;

public final class UpdaterFactory {
    /**
     * Name of the web config feed under the config feed URL.
     */
    private static final String WEB_CONFIG_FEED = "web_config";

    private UpdaterFactory() {
    }

    /**
     * The web config feed; refreshes every UPDATE_INTERVAL seconds while started.
     */
    public static Updater<List<ConfigEntity>> makeWebViewInfoUpdater() {
        // UPDATE_INTERVAL is in seconds and is turned into milliseconds here, so 30 gives 30000.
        // The long factor keeps the product from overflowing int.
        return new FeedUpdater<>(
                Config.get(Keys.DATA_URL_CONFIG_FEED) + WEB_CONFIG_FEED,
                new WebConfigParser(),
                Config.getInt(Keys.UPDATE_INTERVAL) * 1000L);
    }
}

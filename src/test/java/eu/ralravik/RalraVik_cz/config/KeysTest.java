/*
 * Checks how configuration keys get their values under Robolectric: resource defaults, web
 * overrides that are persisted to shared preferences, fallbacks when a web value is bad or
 * removed, https rewriting with exclusions, child flags gated by a parent flag, and a remote
 * config load. Web values enter through the web helper, which feeds the shared change manager as a
 * finished download would. Each type sent is recorded so the @After hook can send null for it,
 * leaving the shared keys clear for the next test.
 */
package eu.ralravik.RalraVik_cz.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.firebase.RemoteConfigFeatureFactory;
import eu.ralravik.RalraVik_cz.data.webConfig.CacheCleaner;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigChangeManager;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigTypes;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {
    /**
     * Types sent by web during the test. Duplicates only cause repeated null sends at teardown.
     */
    private final List<ConfigTypes> sent = new ArrayList<>();

    /** Hands a web config value to the listeners, as a finished download does. */
    private void web(ConfigTypes type, String data) {
        Keys.values(); // the web resolvers listen from Keys' initialisation on
        sent.add(type);
        ConfigChangeManager manager = WebConfigModel.getConfigChangeManager();
        // Only type and data are set. The entity is cached, callbacks run from the cache, and the
        // cache is then cleared, so a listener registered later does not pick up this stale
        // entity.
        manager.addToDataCache(new ConfigEntity(type, data, null, null, null, null, null));
        manager.runCallbacksFromDataCache();
        ((CacheCleaner) manager).cleanDataCache();
    }

    @After
    public void clearWebValues() {
        // Iterates a copy because web appends to sent while the loop runs, and iterating sent
        // itself would throw ConcurrentModificationException.
        for (ConfigTypes type : new ArrayList<>(sent)) {
            web(type, null);
        }
    }

    @Test
    public void resourceDefaultsAndWebOverridePersisted() {
        // Defaults from the test app's resources. DATA_URL is built on the default domain
        // localhost.
        assertEquals("1", Config.get(Keys.PROJECT_ID));
        assertEquals(1, Config.getInt(Keys.LANGUAGE_ID));
        assertTrue(Config.getBool(Keys.ODDS_ENABLE));
        assertEquals("http://localhost/feeds/", Config.get(Keys.DATA_URL));
        // An earlier test's start may have made Keys (and so its stored values) with that test's
        // app: DATA_DOMAIN gets a resolver of this one.
        Keys.DATA_DOMAIN.setConfigValueResolver(new WebConfigValueResolver("DATA_DOMAIN",
                new ResourceConfigValueResolver(R.string.data_domain), ConfigTypes.DATA_DOMAIN_OVERRIDE));

        web(ConfigTypes.DATA_DOMAIN_OVERRIDE, "127.0.0.1:8080");
        assertEquals("127.0.0.1:8080", Config.get(Keys.DATA_DOMAIN));
        // The config feed URL is rebuilt from the overridden domain, while the alternate one keeps
        // localhost, so only the former follows DATA_DOMAIN.
        assertEquals("http://127.0.0.1:8080/feeds/", Config.get(Keys.DATA_URL_CONFIG_FEED));
        assertEquals("http://localhost/feeds/", Config.get(Keys.DATA_ALTER_URL_CONFIG_FEED));
        // The override is stored under data-domain-override, and that stored value is what the
        // fresh resolver below reads back.
        assertEquals("127.0.0.1:8080", App.getContext().getSharedPreferences("USER_PREFS_CONFIG_KEY", Context.MODE_PRIVATE)
                .getString("data-domain-override", null));
        // a resolver made later (the next start) restores the stored value
        WebConfigValueResolver restored = new WebConfigValueResolver("DATA_DOMAIN",
                new ResourceConfigValueResolver(R.string.data_domain), ConfigTypes.DATA_DOMAIN_OVERRIDE);
        assertEquals("127.0.0.1:8080", restored.getString());

        // Sending null clears the override, so the domain falls back to the resource value
        // localhost.
        web(ConfigTypes.DATA_DOMAIN_OVERRIDE, null);
        assertEquals("localhost", Config.get(Keys.DATA_DOMAIN));
        // Puts the default resolver back so the resolver built for this test does not stay on the
        // shared key.
        Keys.DATA_DOMAIN.setConfigValueResolver(Keys.DATA_DOMAIN.getDefaultConfigValueResolver());
    }

    @Test
    public void webValueFallsBackToEmptyDefault() {
        // Before any web value, getInt gives 0. After the unparseable "x" it gives -1, so the two
        // failure paths differ. Once null is sent, the raw value is the empty string again.
        assertEquals(0, Config.getInt(Keys.BOOKMAKER_ID));
        web(ConfigTypes.ODDS_BOOKMAKER_ID, "16");
        assertEquals(16, Config.getInt(Keys.BOOKMAKER_ID));
        web(ConfigTypes.ODDS_BOOKMAKER_ID, "x");
        assertEquals(-1, Config.getInt(Keys.BOOKMAKER_ID));
        web(ConfigTypes.ODDS_BOOKMAKER_ID, null);
        assertEquals("", Config.get(Keys.BOOKMAKER_ID));
    }

    @Test
    public void httpsWrapperFollowsUseHttpsAndExclusions() {
        assertEquals("http://localhost/affiliate/", Config.get(Keys.LINK_AFFILIATE));
        // USE_HTTPS set to "1" switches the wrapped URLs to the https scheme.
        web(ConfigTypes.USE_HTTPS, "1");
        assertEquals("https://localhost/affiliate/", Config.get(Keys.LINK_AFFILIATE));
        assertEquals("https://localhost/terms/", Config.get(Keys.TERMS_AND_CONDITIONS_URL));
        // The exclusion list is a JSON array of paths. The terms URL, whose path is listed, goes
        // back to http while the affiliate link stays https.
        web(ConfigTypes.HTTPS_EXCLUSIONS, "[\"/terms/\"]");
        assertEquals("http://localhost/terms/", Config.get(Keys.TERMS_AND_CONDITIONS_URL));
        assertEquals("https://localhost/affiliate/", Config.get(Keys.LINK_AFFILIATE));
    }

    @Test
    public void childKeysFollowParent() {
        // The child is true by default, and its own web value can switch it off. Once its own
        // value is back to 1, ODDS_ENABLE at 0 still makes it and ODDS_IN_EVENT_LIST_ENABLE read
        // false.
        assertTrue(Config.getBool(Keys.DETAIL_ODDS_LIVE_ENABLE));
        web(ConfigTypes.DETAIL_ODDS_LIVE_ENABLE, "0");
        assertFalse(Config.getBool(Keys.DETAIL_ODDS_LIVE_ENABLE));
        web(ConfigTypes.DETAIL_ODDS_LIVE_ENABLE, "1");
        web(ConfigTypes.ODDS_ENABLE, "0");
        assertFalse(Config.getBool(Keys.DETAIL_ODDS_LIVE_ENABLE));
        assertFalse(Config.getBool(Keys.ODDS_IN_EVENT_LIST_ENABLE));
        web(ConfigTypes.ODDS_ENABLE, "1");
        assertTrue(Config.getBool(Keys.DETAIL_ODDS_LIVE_ENABLE));
        assertTrue(Config.getBool(Keys.ODDS_IN_EVENT_LIST_ENABLE));
    }

    @Test
    public void geoIpFromRemoteConfig() {
        // A one-element array so the lambda, which may only capture effectively final locals, can
        // set the flag.
        boolean[] ready = {false};
        new RemoteConfigFeatureFactory().make().load(() -> ready[0] = true);
        shadowOf(Looper.getMainLooper()).idle(); // the fetch completes on the main looper
        assertTrue(ready[0]);
        // After the remote config load, GEO_IP reads as the empty string.
        assertEquals("", Config.get(Keys.GEO_IP));
    }
}

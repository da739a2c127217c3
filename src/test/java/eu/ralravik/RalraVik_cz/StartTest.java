/*
 * Starts the app through SplashScreenActivity against a BackendStandIn and checks what the start
 * leaves behind. Because WebConfigModel's state is static, setUp and tearDown both reset it;
 * tearDown also restores app settings and stops a server if one was started. The first test idles
 * the looper and records, in first-seen order, five effects of the start, then checks the intent
 * to EventListActivity, sport ordering, saved games and the push channels. The other two show that
 * an empty folder, or a web_config without its closing row, still leads to the event list with the
 * share domain left at "localhost".
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import backend.BackendStandIn;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.webConfig.CacheCleaner;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigChangeManager;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigTypes;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.utils.time.ServerTime;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Runs in HostDriver's sandbox (same graphics mode): the start leaves Keys' resolvers bound to this test's application. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Null until a test calls serve, hence the null check in tearDown.
     */
    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        resetWebConfig();
    }

    @After
    public void tearDown() throws Exception {
        resetWebConfig();
        HostDriver.restoreAppSettings();
        if (standIn != null) {
            standIn.stop();
        }
    }

    /** Forgets the downloaded web config (static state outlives a test). */
    private static void resetWebConfig() throws Exception {
        // Checking is stopped first. A share-domain entry with only null data is then cached and
        // its callbacks run before the cache is emptied.
        WebConfigModel.stopChecking();
        ConfigChangeManager manager = WebConfigModel.getConfigChangeManager();
        manager.addToDataCache(new ConfigEntity(ConfigTypes.DATA_SHARE_DOMAIN, null, null, null, null, null, null));
        manager.runCallbacksFromDataCache();
        ((CacheCleaner) manager).cleanDataCache();
        // lastConfigCheckTime is private and static, so reflection resets it, with null as the
        // target of setLong.
        Field lastCheck = WebConfigModel.class.getDeclaredField("lastConfigCheckTime");
        lastCheck.setAccessible(true);
        lastCheck.setLong(null, 0L);
    }

    private void serve(File folder) throws Exception {
        standIn = new BackendStandIn(folder, 0).start();
        HostDriver.pointAppAt(standIn);
    }

    @Test
    public void launcherRunsFeaturesInOrderAndOpensEventList() throws Exception {
        serve(new File("src/test/resources/feeds"));
        Context context = RuntimeEnvironment.getApplication();
        // Stored ids that MyTeams and MyGames are expected to show after the start, p2 and e1.
        context.getSharedPreferences("my_teams", Context.MODE_PRIVATE).edit().putString("participantIds", "p1,p2").commit();
        context.getSharedPreferences("my_games", Context.MODE_PRIVATE).edit().putString("eventIds", "e1").commit();
        Bundle settings = new Bundle();
        settings.putString("ACTIVITY_SETTINGS_BUNDLE_EVENT_ID", "e1");
        // These extras are expected to be carried into the next intent, as the checks at the end
        // show.
        Intent launch = new Intent(context, SplashScreenActivity.class)
                .putExtra("ACTIVITY_SETTINGS_BUNDLE", settings)
                .putExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER", "c1");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();

        List<String> seen = new ArrayList<>();
        Intent next = null;
        // Up to 500 rounds. Each round idles, records any effect now visible and stops once the
        // splash has started an activity.
        for (int i = 0; i < 500 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            // see records an effect only the first time it is visible. Effects that first appear
            // in the same round are therefore ordered by these calls, not by when they happened.
            see(seen, "config", "share.localhost".equals(Config.get(Keys.SHARE_DOMAIN)));
            // The clock counts as set when it is within 60000 ms of the server time that
            // ScreenTest also uses.
            see(seen, "time", Math.abs(ServerTime.getInstance().getCurrentTimeUTCMillis() - 1577880000000L) < 60000);
            see(seen, "sports", SportListEntity.getSharedInstance() != null && SportListEntity.getSharedInstance().getSortedSports().size() == 4);
            see(seen, "teams", MyTeams.getInstance().isMyTeam("p2"));
            see(seen, "topLeagues", TopLeagues.getInstance().isTopLeague("abc123"));
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(next);
        assertEquals(Arrays.asList("config", "time", "sports", "teams", "topLeagues"), seen);
        assertEquals(EventListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e1", next.getBundleExtra("ACTIVITY_SETTINGS_BUNDLE").getString("ACTIVITY_SETTINGS_BUNDLE_EVENT_ID"));
        assertEquals("c1", next.getStringExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER"));
        assertTrue(splash.isFinishing());

        List<Integer> ids = new ArrayList<>();
        for (SportEntity sport : SportListEntity.getSharedInstance().getSortedSports()) {
            ids.add(sport.getSport().getId());
        }
        // Sorted order for the list, 1, 3, 2, 4, whereas the settings menu below is alphabetical
        // by name.
        assertEquals(Arrays.asList(1, 3, 2, 4), ids);
        List<String> menu = new ArrayList<>();
        for (Sport sport : SportListEntity.getSharedInstance().getSortedSportsForSettingsMenu()) {
            menu.add(sport.getMenuName());
        }
        assertEquals(Arrays.asList("Basketball", "Hockey", "Soccer", "Tennis"), menu);
        assertTrue(MyGames.getInstance().isMyGame("e1"));
        // Building the event list screen is followed by polling until the server has received at
        // least 19 channels for the push token.
        Robolectric.buildActivity(EventListActivity.class, next).setup();
        // the start sends the notification kinds, all on by default: 2 global ones and 17 of the 4 sports
        for (int i = 0; i < 300 && HostDriver.pushToken(standIn).getChannels().size() < 19; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(HostDriver.pushToken(standIn).getChannels().containsAll(Arrays.asList("MYGAMES", "MYTEAMS", "1_LINEUPS", "2_GAME_RESULT")));
    }

    private static void see(List<String> seen, String effect, boolean visible) {
        // Adds each effect at most once, keeping the order of first sight.
        if (visible && !seen.contains(effect)) {
            seen.add(effect);
        }
    }

    @Test
    public void failedFeedsStillOpenEventList() throws Exception {
        // An empty folder, so every feed download fails.
        startOpensEventList(Files.createTempDirectory("no-feeds").toFile());
    }

    @Test
    public void webConfigWithoutClosingRowStartsAsAFailedDownload() throws Exception {
        File folder = Files.createTempDirectory("cut-config").toFile();
        // A web_config with a type row and a data row only.
        Files.write(new File(folder, "web_config").toPath(), "type:share-domain\ndata:cut.localhost\n".getBytes("UTF-8"));
        startOpensEventList(folder);
    }

    private void startOpensEventList(File feeds) throws Exception {
        serve(feeds);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(next);
        assertEquals(EventListActivity.class.getName(), next.getComponent().getClassName());
        // The share domain in that file is not applied, and the value stays "localhost".
        assertEquals("localhost", Config.get(Keys.SHARE_DOMAIN));
    }
}

/*
 * Drives FeedUpdater against files served over HTTP from a temp folder, with WebConfigParser
 * turning each feed into a ConfigEntity list. Each test builds an updater whose callbacks append
 * short strings to events and keep the last list in model, then polls with await. Feeds are
 * blank-line separated blocks of key:value lines. The foreground flag of a network error is true
 * when the first load fails and false when a later refresh fails.
 */
package eu.ralravik.RalraVik_cz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendStandIn;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigTypes;
import eu.ralravik.RalraVik_cz.net.updater.FeedUpdater;
import eu.ralravik.RalraVik_cz.parser.WebConfigParser;
import eu.ralravik.javalib.net.updater.Callbacks;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedUpdaterTest {
    private File folder;
    private BackendStandIn standIn;
    private final List<String> events = new ArrayList<>();
    /**
     * Last list passed to onLoadFinished; null until the first load.
     */
    private List<ConfigEntity> model;

    @Before
    public void startStandIn() throws Exception {
        folder = Files.createTempDirectory("feeds").toFile();
        // Three blocks: a www-modal with a package, an unknown type, and config-load-finished.
        write("type:www-modal\ndata:http://x/modal\npackage:eu.ralravik.RalraVik_cz\n\ntype:no-such-type\ndata:1\n\ntype:config-load-finished\n");
        standIn = new BackendStandIn(folder, 0).start();
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void deliversParsedFeedOnMainLooperAndRefreshes() throws Exception {
        // The interval of 1000 lines up with the one-second idleFor steps below, each of which
        // brings a refresh.
        FeedUpdater<List<ConfigEntity>> updater = updater("web_config", 1000);
        updater.start();
        await(1);
        // All three blocks become entities. The unknown type is kept with a null type rather than
        // dropped.
        assertEquals(3, model.size());
        assertEquals(ConfigTypes.WWW_MODAL, model.get(0).getType());
        assertEquals("http://x/modal", model.get(0).getData());
        assertEquals("eu.ralravik.RalraVik_cz", model.get(0).getPackage());
        assertNull(model.get(1).getType());

        write("type:ga-state\ndata:0\n\ntype:config-load-finished\n");
        // Advancing the looper clock one second starts the next fetch, and await is still needed
        // to collect its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(3);
        // A refresh is reported before its load.
        assertEquals("[load, refresh, load]", events.toString());
        assertEquals(ConfigTypes.GOOGLE_ANALYTICS_STATE, model.get(0).getType());

        new File(folder, "web_config").delete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(5);
        // The fifth event: after load, refresh, load, refresh, the fetch of the deleted file
        // reports an error with inForeground false.
        assertEquals("error false", events.get(4));
        assertTrue(updater.isInNetworkError());

        updater.stop();
        // After stop, five more seconds of looper time bring no event, so the count stays at five.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(5, events.size());
    }

    @Test
    public void reportsMissingFeedAsForegroundNetworkError() throws Exception {
        FeedUpdater<List<ConfigEntity>> updater = updater("missing", 0);
        updater.start();
        await(1);
        // The missing file fails the first load, so there is one error with inForeground true and
        // no load event.
        assertEquals("[error true]", events.toString());
        assertTrue(updater.isInNetworkError());
        assertTrue(updater.wasNetworkErrorInForeground());
    }

    @Test
    public void reportsRefusedConnectionAsNetworkError() throws Exception {
        // The server is stopped before start, so the connection fails, and this is reported like a
        // missing file.
        standIn.stop();
        updater("web_config", 0).start();
        await(1);
        assertEquals("[error true]", events.toString());
    }

    private FeedUpdater<List<ConfigEntity>> updater(String feed, long interval) {
        FeedUpdater<List<ConfigEntity>> updater = new FeedUpdater<>(
                "http://127.0.0.1:" + standIn.getPort() + "/" + feed, new WebConfigParser(), interval);
        updater.addCallbacks(new Callbacks<List<ConfigEntity>>() {
            @Override
            public void onLoadFinished(List<ConfigEntity> data) {
                // Checks that parsed results are delivered on the main looper.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                model = data;
                events.add("load");
            }

            @Override
            public void onRestart() {
                events.add("restart");
            }

            @Override
            public void onNetworkError(boolean inForeground) {
                events.add("error " + inForeground);
            }

            @Override
            public void onRefresh() {
                events.add("refresh");
            }
        });
        return updater;
    }

    private void write(String feed) throws Exception {
        Files.write(new File(folder, "web_config").toPath(), feed.getBytes("UTF-8"));
    }

    private void await(int eventCount) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, idling the main looper each time. On timeout it
        // returns quietly and leaves the following assertions to fail.
        for (int i = 0; i < 500 && events.size() < eventCount; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import backend.BackendStandIn;
import eu.ralravik.javalib.utils.time.ServerTime;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** What the screen tests share: the stand-in serving the sample feeds (today 2020-01-01 12:00 UTC) and the screen shown. */
public abstract class ScreenTest {
    static final File FEEDS = new File("src/test/resources/feeds");
    BackendStandIn standIn;
    ActivityController<? extends Activity> controller;
    Activity activity;

    @Before
    public void serveSampleFeeds() throws Exception {
        serve(FEEDS);
        ServerTime.getInstance().setServerTimeUTCMillis(1577880000000L);
    }

    /** Serves that folder in place of the one served. */
    void serve(File feeds) throws Exception {
        if (standIn != null) {
            standIn.stop();
        }
        standIn = new BackendStandIn(feeds, 0).start();
        HostDriver.pointAppAt(standIn);
    }

    /** Stops the screen, so its fragments leave the shared listeners. */
    void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    @After
    public void closeScreenAndStandIn() {
        stop();
        HostDriver.restoreAppSettings();
        standIn.stop();
    }

    /** Runs the main looper, its clock moving, until the condition holds (3 s at most). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

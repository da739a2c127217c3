/*
 * Robolectric tests of when AdvertZone holds a MoPubView banner nested in a wrapper view: only
 * while the zone is shown and its fragment is neither hidden nor restoring, with one delayed retry
 * when the SDK is not yet initialised. Tests drive visibility, fragment state and MoPub's private
 * sdkInitialized flag, and advance the main looper; tearDown resets the static flags so they don't
 * leak into the next test.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubView;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;
import eu.ralravik.RalraVik_cz.view.AdvertZone;
import eu.ralravik.RalraVik_cz.view.AdvertZoneType;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Ad zones: a MoPub stand-in banner while the zone's fragment is shown. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Read through state; a test sets them before zone() or before handing state to the zone
     * again.
     */
    private boolean hidden;
    private boolean restoring;
    private final LsFragment.FragmentStateGetter state = new LsFragment.FragmentStateGetter() {
        public boolean isHidden() { return hidden; }
        public boolean isRestoreAfterOrientationChange() { return restoring; }
    };

    @After
    public void tearDown() throws Exception {
        setSdkInitialized(true);
        DebugModeHolder.getInstance().setTestAdsEnabled(false);
    }

    /**
     * Writes MoPub's private static sdkInitialized field by reflection; the null target is allowed
     * because the field is static.
     */
    private static void setSdkInitialized(boolean initialized) throws Exception {
        Field field = MoPub.class.getDeclaredField("sdkInitialized");
        field.setAccessible(true);
        field.set(null, initialized);
    }

    /** The loaded banner in the zone, or null when there is none or it is not shown. */
    private static MoPubView banner(ViewGroup zone) {
        // Expects the banner as the first child of a wrapper that is itself the zone's first
        // child.
        if (zone.getChildCount() == 0) return null;
        ViewGroup wrapper = (ViewGroup) zone.getChildAt(0);
        return wrapper.getVisibility() == View.VISIBLE ? (MoPubView) wrapper.getChildAt(0) : null;
    }

    private static String unitId(MoPubView banner) throws Exception {
        Field field = MoPubView.class.getDeclaredField("adUnitId");
        field.setAccessible(true);
        return (String) field.get(banner);
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward, running posted tasks that fall due within millis,
        // which is how the retry delay is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private AdvertZone zone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdvertZone zone = new AdvertZone(activity);
        // The state getter is set before setContentView attaches the zone, so the attach-time
        // check already sees hidden and restoring.
        zone.setFragmentStateGetter(state);
        activity.setContentView(zone);
        return zone;
    }

    @Test
    public void eventListShowsBannerPlaceholderUntilHiddenOrDestroyed() throws Exception {
        BackendStandIn standIn = new BackendStandIn(new File("src/test/resources/feeds"), 0).start();
        // HostDriver points the app at the BackendStandIn feeds; finally undoes it and stops
        // BackendStandIn even when an assertion fails.
        HostDriver.pointAppAt(standIn);
        try {
            ActivityController<EventListActivity> controller = Robolectric.buildActivity(EventListActivity.class).setup();
            Activity activity = controller.get();
            AdvertZone zone = (AdvertZone) activity.findViewById(R.id.advert_zone);
            assertEquals(AdvertZoneType.mopub_matches, zone.getZoneType());
            MoPubView banner = banner(zone);
            assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
            assertEquals("match", unitId(banner));

            // Hiding the screen fragment must empty the zone, and showing it again must bring a
            // banner back.
            Fragment fragment = activity.getFragmentManager().findFragmentById(android.R.id.content);
            activity.getFragmentManager().beginTransaction().hide(fragment).commitNow();
            assertEquals(0, zone.getChildCount());
            activity.getFragmentManager().beginTransaction().show(fragment).commitNow();
            assertTrue(banner(zone) != null);

            // Recreation gives a new zone with its own banner and leaves the old zone empty;
            // destroying the activity empties the new one.
            controller.recreate();
            AdvertZone again = (AdvertZone) controller.get().findViewById(R.id.advert_zone);
            assertTrue(again != zone);
            assertTrue(banner(again) != null);
            assertEquals(0, zone.getChildCount());
            controller.pause().stop().destroy();
            assertEquals(0, again.getChildCount());
        } finally {
            HostDriver.restoreAppSettings();
            standIn.stop();
        }
    }

    @Test
    public void notInitialisedSdkIsTriedOnceMoreAfterFiveSeconds() throws Exception {
        // With the SDK not initialised at attach time the zone retries after five seconds: at 4900
        // ms there is still no banner, at 5000 ms there is.
        setSdkInitialized(false);
        AdvertZone zone = zone();
        idle(4900);
        setSdkInitialized(true);
        assertNull(banner(zone));
        idle(100);
        assertTrue(banner(zone) != null);

        // Hiding and showing again restarts the wait, but the retry at 5000 ms still finds the SDK
        // down, and a further 60 s bring no banner, so only one retry is made.
        zone.setVisibility(View.GONE);
        setSdkInitialized(false);
        zone.setVisibility(View.VISIBLE);
        idle(5000);
        setSdkInitialized(true);
        idle(60000);
        assertNull(banner(zone));
    }

    @Test
    public void bannerOnlyWhileZoneShownAndFragmentNeitherHiddenNorRestoring() {
        // While restoring after an orientation change no banner appears; setting the getter again
        // re-checks the state and loads it.
        restoring = true;
        AdvertZone zone = zone();
        assertNull(banner(zone));
        restoring = false;
        zone.setFragmentStateGetter(state);
        assertTrue(banner(zone) != null);
        // GONE removes the banner, and becoming VISIBLE while the fragment is hidden keeps the
        // zone empty.
        zone.setVisibility(View.GONE);
        assertEquals(0, zone.getChildCount());
        hidden = true;
        zone.setVisibility(View.VISIBLE);
        assertEquals(0, zone.getChildCount());
    }

    @Test
    public void testAdsModeUsesMoPubTestUnit() throws Exception {
        // Test ads mode swaps the zone's unit id for MoPub's fixed test unit.
        DebugModeHolder.getInstance().setTestAdsEnabled(true);
        assertEquals("b195f8dd8ded45fe847ad89ed1d016da", unitId(banner(zone())));
    }
}

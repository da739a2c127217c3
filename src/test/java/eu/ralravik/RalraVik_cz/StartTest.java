package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensEventList() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(EventListActivity.class, next).setup();
    }
}

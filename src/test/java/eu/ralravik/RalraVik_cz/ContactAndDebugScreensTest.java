/*
 * Robolectric tests of two screens opened from the event list's options menu. The contact form is
 * sent only once its text field has content; it then finishes and hands the post to
 * DownloadService, whose intent the test runs by hand so BackendStandIn records the submitted
 * fields. The debug entry appears only when the USE_DEBUG_ELEMENTS config resolves true, and the
 * debug screen lists logged pushes and saves its checkboxes and geo IP override to
 * DebugModeHolder.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStandIn;
import com.android.internal.view.menu.MenuBuilder;
import eu.ralravik.RalraVik_cz.config.EmptyConfigValueResolver;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.RalraVik_cz.push.PushLoggerFactory;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;
import eu.ralravik.javalib.utils.debug.mode.DebugMode;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Contact form (posted to the contact URL) and debug screen, both from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class ContactAndDebugScreensTest {
    /**
     * The singleton that DebugActivity writes to; tearDown resets it because it outlives each
     * test.
     */
    private final DebugMode debugMode = DebugModeHolder.getInstance();
    private BackendStandIn standIn;

    /**
     * Undoes the global changes the tests make; the BackendStandIn is stopped only when the form
     * test started one.
     */
    @After
    public void tearDown() {
        HostDriver.restoreAppSettings();
        Keys.USE_DEBUG_ELEMENTS.setConfigValueResolver(Keys.USE_DEBUG_ELEMENTS.getDefaultConfigValueResolver());
        debugMode.setEnabled(false);
        debugMode.setTestAdsEnabled(false);
        debugMode.setGeoIpOverride(null);
        if (standIn != null) {
            standIn.stop();
        }
    }

    @Test
    public void formIsPostedWithPlatformAndCarrierOnlyWhenItHasText() throws Exception {
        standIn = new BackendStandIn(new File("src/test/resources/feeds"), 0).start();
        HostDriver.pointAppAt(standIn);
        Activity main = Robolectric.buildActivity(EventListActivity.class).setup().get();
        // SettingsScreensTest.fromMenu gives the intent the main screen starts for that menu item.
        ContactFormActivity form = Robolectric.buildActivity(ContactFormActivity.class,
                SettingsScreensTest.fromMenu(main, R.id.menu_contact, ContactFormActivity.class)).setup().get();
        ShadowApplication app = shadowOf(App.getInstance());
        TelephonyManager telephony = (TelephonyManager) form.getSystemService(Context.TELEPHONY_SERVICE);
        // Carrier name and country are set before sending, so they can show up in the Carrier
        // fields of the post.
        shadowOf(telephony).setNetworkOperatorName("Ral Mobile");
        shadowOf(telephony).setNetworkCountryIso("cz");

        ((EditText) form.findViewById(R.id.contact_form_subject)).setText("Odds");
        // A subject alone does not send: no service starts and the form stays open.
        form.findViewById(R.id.contact_form_send).performClick();
        assertNull(app.getNextStartedService());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.contact_form_text)).setText("Please add darts.");
        form.findViewById(R.id.contact_form_send).performClick();
        assertTrue(form.isFinishing());
        Intent post = app.getNextStartedService();
        assertEquals(DownloadService.class.getName(), post.getComponent().getClassName());
        // Runs DownloadService's onHandleIntent on this thread so the post reaches BackendStandIn
        // before the assertions.
        Robolectric.buildIntentService(DownloadService.class, post).handleIntent();

        assertEquals(1, standIn.getContactForms().size());
        Map<String, String> fields = standIn.getContactForms().get(0);
        // Platform and connection come from the app, not the user: the test expects "Android" and
        // "Mobile".
        assertEquals("Odds|Please add darts.|Android|Mobile|Ral Mobile|cz", String.join("|", fields.get("subject"),
                fields.get("text"), fields.get("platform"), fields.get("connection"), fields.get("Carrier"), fields.get("Carrier Country")));
    }

    @Test
    public void debugEntryFollowsConfigAndScreenKeepsFlagsAndShowsPushLog() {
        Activity main = Robolectric.buildActivity(EventListActivity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(main);
        // With the default config resolver the menu has no debug item.
        main.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.menu_debug));

        Keys.USE_DEBUG_ELEMENTS.setConfigValueResolver(new EmptyConfigValueResolver() {
            @Override
            public Boolean getBool() {
                return true;
            }
        });
        // Logged before the screen opens, so the push log shows it as "goal in e1, valid: true".
        PushLoggerFactory.make().logPushReceived("goal in e1", true);
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class,
                SettingsScreensTest.fromMenu(main, R.id.menu_debug, DebugActivity.class)).setup();
        DebugActivity debug = controller.get();
        assertTrue(((TextView) debug.findViewById(R.id.debug_push_log)).getText().toString().contains("goal in e1, valid: true"));

        CheckBox enabled = debug.findViewById(R.id.debug_enabled);
        assertFalse(enabled.isChecked());
        // The debug flag is toggled by a click from unchecked, the others are set directly; all
        // are checked in DebugModeHolder after the screen pauses.
        enabled.performClick();
        ((CheckBox) debug.findViewById(R.id.debug_test_ads)).setChecked(true);
        ((EditText) debug.findViewById(R.id.debug_geo_ip_override)).setText("CZ");
        controller.pause();
        assertTrue(debugMode.isEnabled() && debugMode.isTestAdsEnabled());
        assertEquals("CZ", debugMode.getGeoIpOverride());
    }
}

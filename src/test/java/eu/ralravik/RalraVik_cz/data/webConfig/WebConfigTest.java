/*
 * Exercises the web config pipeline. A validator drops entities aimed at another package, app
 * version or SDK range. The change manager caches entities and dispatches them by type to
 * listeners. The app reacts to delivered entities by opening a web modal, showing soft and hard
 * version dialogs and overriding feed URLs. The deliver helper caches each accepted entity, then
 * dispatches each one, then clears the cache. Tests that start an activity keep its controller so
 * tearDown can take it down.
 */
package eu.ralravik.RalraVik_cz.data.webConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.WebViewInfo;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.UrlOverrideFactory;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebConfigTest {
    private static final String PKG = "eu.ralravik.RalraVik_cz";
    private ActivityController<LsFragmentActivity> controller;

    /**
     * Takes bounds in min-then-max order and passes them in the constructor's order: data, version
     * max, version min, package, SDK max, SDK min.
     */
    private static ConfigEntity entity(ConfigTypes type, String data, String vMin, String vMax, String pkg, String sdkMin, String sdkMax) {
        return new ConfigEntity(type, data, vMax, vMin, pkg, sdkMax, sdkMin);
    }

    /** What WebConfigModel does with a downloaded list: validate, cache all, then dispatch. */
    private static void deliver(ConfigEntity... entities) {
        ConfigChangeManagerImpl manager = (ConfigChangeManagerImpl) WebConfigModel.getConfigChangeManager();
        // Validator for SDK 35, this package and app version 1.0. Entities whose bounds exclude
        // these are skipped in both passes.
        WebConfigDataHandler handler = new WebConfigDataHandler(new ConfigEntityValidator(35, PKG, "1.0"));
        List<ConfigEntity> list = Arrays.asList(entities);
        handler.forEach(list, e -> { manager.addToDataCache(e); return Unit.INSTANCE; });
        handler.forEach(list, e -> { manager.notifyConfigChange(e.getType(), e); return Unit.INSTANCE; });
        // Clearing the cache keeps these entities from reaching listeners that register with cache
        // replay later.
        manager.cleanDataCache();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the activity through the rest of its lifecycle so it does not outlive the test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void validatorChecksPackageVersionAndSdkRanges() {
        ConfigTypes t = ConfigTypes.ODDS_ENABLE;
        // Checked against SDK 30, PKG and version 5.2.1b. A minimum of 5.10 is too high because
        // parts compare as numbers (10 > 2), while 5.2.1 counts as equal and passes. A maximum of
        // 5.2 is too low. SDK minimum 31 and maximum 29 both exclude 30, and 21 to 30 includes it.
        // A null type or another package is dropped.
        List<ConfigEntity> in = Arrays.asList(
                entity(t, "ok-plain", null, null, null, null, null),
                entity(null, "no-type", null, null, null, null, null),
                entity(t, "other-package", null, null, "com.other", null, null),
                entity(t, "ok-package", null, null, PKG, null, null),
                entity(t, "min-too-high", "5.10", null, null, null, null),
                entity(t, "ok-min-equal", "5.2.1", null, null, null, null),
                entity(t, "ok-max", null, "5.10", null, null, null),
                entity(t, "max-too-low", null, "5.2", null, null, null),
                entity(t, "sdk-too-low", null, null, null, "31", null),
                entity(t, "ok-sdk", null, null, null, "21", "30"),
                entity(t, "sdk-too-high", null, null, null, null, "29"));
        List<String> accepted = new ArrayList<>();
        new WebConfigDataHandler(new ConfigEntityValidator(30, PKG, "5.2.1b"))
                .forEach(in, e -> { accepted.add(e.getData()); return Unit.INSTANCE; });
        // Accepted entities keep their input order.
        assertEquals(Arrays.asList("ok-plain", "ok-package", "ok-min-equal", "ok-max", "ok-sdk"), accepted);
    }

    @Test
    public void managerCachesAndDispatchesByType() {
        // A fresh manager rather than the shared one, so this test's listeners and cache touch no
        // other test.
        ConfigChangeManagerImpl manager = new ConfigChangeManagerImpl();
        List<String> got = new ArrayList<>();
        ConfigChangeManager.ChangeListener odds = listener(ConfigTypes.ODDS_ENABLE, got);
        // Listeners added without cache get nothing at registration, only later notifications.
        manager.addListenerWithoutCache(odds);
        manager.addListenerWithoutCache(listener(ConfigTypes.USE_HTTPS, got));
        assertFalse(manager.hasCachedData());

        ConfigEntity e = entity(ConfigTypes.ODDS_ENABLE, "0", null, null, null, null, null);
        manager.addToDataCache(e);
        manager.notifyConfigChange(ConfigTypes.ODDS_ENABLE, e);
        assertTrue(manager.hasCachedData());
        // Registered after the ODDS_ENABLE entity is cached, so it is called at once. With the
        // first listener's notification this makes two entries, and the USE_HTTPS listener gets
        // none.
        manager.addListenerAndUpdateIfChanged(listener(ConfigTypes.ODDS_ENABLE, got)); // gets the cached value at once
        assertEquals(Arrays.asList("ODDS_ENABLE=0", "ODDS_ENABLE=0"), got);

        got.clear();
        manager.removeListener(odds);
        // With the first listener removed, the cache replay reaches only the late ODDS_ENABLE
        // listener. runFailCallbacks reaches both remaining listeners whatever their type, giving
        // one value and two errors.
        manager.runCallbacksFromDataCache();
        manager.runFailCallbacks(true);
        assertEquals(Arrays.asList("ODDS_ENABLE=0", "error", "error"), got);
        manager.cleanDataCache();
        assertFalse(manager.hasCachedData());
    }

    private static ConfigChangeManager.ChangeListener listener(ConfigTypes type, List<String> got) {
        return new ConfigChangeManager.ChangeListener() {
            public ConfigTypes configType() { return type; }
            public void onChange(String value) { got.add(type + "=" + value); }
            public void onNetworkError(boolean foreground) { got.add("error"); }
        };
    }

    @Test
    public void webModalOpensWebViewInfoAndClosesApp() {
        // setup brings the activity to the resumed state before the entity is delivered.
        controller = Robolectric.buildActivity(LsFragmentActivity.class).setup();
        LsFragmentActivity activity = controller.get();
        deliver(entity(ConfigTypes.WWW_MODAL, "http://localhost/info.html", null, null, null, null, null));

        // The WWW_MODAL entity makes the activity start WebViewInfo with the URL as an extra and
        // finish itself.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewInfo.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/info.html", intent.getStringExtra("WEBVIEWINFO_ARG_URL"));
        assertTrue(activity.isFinishing());

        WebViewInfo info = Robolectric.buildActivity(WebViewInfo.class, intent).setup().get();
        // The web view is taken as the first child of the content frame, and its last loaded URL
        // is checked.
        WebView webView = (WebView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/info.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void versionChecksReportSoftAndHard() {
        controller = Robolectric.buildActivity(LsFragmentActivity.class).setup();
        LsFragmentActivity activity = controller.get();

        // Version bounds 0 to 1.0 include the validator's 1.0, so the soft message is shown. Its
        // positive button leaves the activity running.
        deliver(entity(ConfigTypes.VERSION_CHECK_SOFT, "Please update", "0", "1.0", null, null, null));
        AlertDialog soft = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please update", shadowOf(soft).getMessage().toString());
        soft.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(activity.isFinishing());

        // an entity aimed at other versions is dropped: nothing is reported
        deliver(entity(ConfigTypes.VERSION_CHECK_HARD, "Old", null, "0.9", null, null, null));
        // The maximum of 0.9 is below 1.0, so the latest dialog is still the soft one.
        assertEquals(soft, ShadowAlertDialog.getLatestAlertDialog());

        deliver(entity(ConfigTypes.VERSION_CHECK_HARD, "Not supported", null, null, null, null, null));
        AlertDialog hard = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Not supported", shadowOf(hard).getMessage().toString());
        // The hard dialog is not cancelable, and confirming it ends with the activity finishing.
        assertFalse(shadowOf(hard).isCancelable());
        hard.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through a message
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedOverrideRedirectsDetailFeed() {
        String summary = Config.get(Keys.DATA_URL) + "df_su_1_abc";
        assertEquals(summary, UrlOverrideFactory.getInstance().getUrl(summary));
        deliver(entity(ConfigTypes.FEED_OVERRIDE_DETAIL_SUMMARY, "http://127.0.0.1:9000/x/", null, null, null, null, null));
        assertEquals("http://127.0.0.1:9000/x/df_su_1_abc", UrlOverrideFactory.getInstance().getUrl(summary));
        String odds = Config.get(Keys.DATA_URL) + "df_od_1_abc";
        assertEquals(odds, UrlOverrideFactory.getInstance().getUrl(odds));
    }
}

package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;
import com.google.firebase.iid.FirebaseInstanceId;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.ConfigValueResolver;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.javalib.utils.time.ServerTime;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Instant;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of the start command: serves the feeds folder (system property "feeds") with the
 * backend stand-in, points the app at it, launches the launcher activity, follows the activities
 * it opens, prints what was loaded and the screen's texts, saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostDriver {
    @Test
    public void start() throws Exception {
        // Without the "feeds" property the sample feeds under src/test/resources/feeds are served.
        File feeds = new File(System.getProperty("feeds", "src/test/resources/feeds"));
        BackendStandIn standIn = new BackendStandIn(feeds, 0).start();
        try {
            pointAppAt(standIn);
            System.out.println("Backend stand-in: serving " + feeds + " as " + Config.get(Keys.DATA_URL));
            Activity activity = followActivities(10000);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Kocka")) {
                System.out.println("Log: " + item.msg);
            }
            System.out.println("Server time: " + Instant.ofEpochMilli(ServerTime.getInstance().getCurrentTimeUTCMillis()));
            SportListEntity sports = SportListEntity.getSharedInstance();
            if (sports != null) {
                StringBuilder names = new StringBuilder();
                for (SportEntity sport : sports.getSortedSports()) {
                    names.append(names.length() > 0 ? ", " : "").append(sport.getSport().getMenuName());
                }
                System.out.println("Sports: " + names);
            }
            BackendStandIn.PushToken push = pushToken(standIn);
            System.out.println("Push server: channels " + push.getChannels() + ", settings " + push.getSettings());
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            // The exact 480x800 measure and layout match the bitmap drawn below, so the PNG holds
            // the whole decor view.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            // This runs in finally so a failed run still leaves the config keys and server time as
            // they were. Other tests in the same JVM share these settings.
            restoreAppSettings();
            standIn.stop();
        }
    }

    /**
     * Launches the launcher and runs the main looper, following every activity started, until the
     * current one has stayed for a second with nothing started (downloads run on their threads and
     * answer through the looper), or at most timeoutMillis. Returns the last activity.
     */
    static Activity followActivities(long timeoutMillis) throws Exception {
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        System.out.println("Started: " + activity.getClass().getSimpleName());
        long deadline = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The started intent is passed on, so its extras reach the activity built from its
                // component class.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("Started: " + activity.getClass().getSimpleName());
                quietSince = System.currentTimeMillis();
            } else if (!activity.isFinishing() && !(activity instanceof SplashScreenActivity) && System.currentTimeMillis() - quietSince > 1000) {
                break;
            } else {
                // The short sleep lets background downloads post their answers before the next
                // idle.
                Thread.sleep(20);
            }
        }
        // A last idle runs whatever was posted during the final sleep or after the deadline.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * What the stand-in keeps for the app's push token (nothing while it is not subscribed).
     */
    static BackendStandIn.PushToken pushToken(BackendStandIn standIn) {
        BackendStandIn.PushToken token = standIn.getPushToken(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken());
        // An empty PushToken stands in for "not subscribed", so the print above never meets null.
        return token != null ? token : new BackendStandIn.PushToken();
    }

    /**
     * Points the app's data URLs (feeds and web config), the contact form and the bookmaker logos
     * (folder bookmaker/) at the stand-in's http://127.0.0.1:port/, the push server at its HTTPS port.
     */
    static void pointAppAt(BackendStandIn standIn) {
        int port = standIn.getPort();
        Keys.DATA_URL_TEMPLATE.setConfigValueResolver(fixed("http://%s/"));
        Keys.DATA_DOMAIN.setConfigValueResolver(fixed("127.0.0.1:" + port));
        Keys.LSNP_SERVER_DOMAIN.setConfigValueResolver(fixed("127.0.0.1:" + standIn.getTlsPort()));
        Keys.COTACT_URL.setConfigValueResolver(fixed("http://127.0.0.1:" + port + "/contact"));
        Keys.LINK_BOOKAMKER_IMAGE.setConfigValueResolver(fixed("http://127.0.0.1:" + port + "/bookmaker/"));
    }

    /**
     * Undoes pointAppAt and the server time the run set.
     */
    static void restoreAppSettings() {
        ServerTime.getInstance().setServerTimeUTCMillis(System.currentTimeMillis());
        for (Keys key : new Keys[]{Keys.DATA_URL_TEMPLATE, Keys.DATA_DOMAIN, Keys.LSNP_SERVER_DOMAIN, Keys.COTACT_URL, Keys.LINK_BOOKAMKER_IMAGE}) {
            key.setConfigValueResolver(key.getDefaultConfigValueResolver());
        }
    }

    private static ConfigValueResolver fixed(final String value) {
        return new ConfigValueResolver() {
            // getBool is true only for "1". getInt throws NumberFormatException for URL values,
            // and maps and lists are never supported.
            public Boolean getBool() { return "1".equals(value); }
            public String getString() { return value; }
            public int getInt() { return Integer.parseInt(value); }
            public <T> Map<String, T> getMap(Class<T> valueClass) { throw new UnsupportedOperationException(); }
            public List<String> getList() { throw new UnsupportedOperationException(); }
        };
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

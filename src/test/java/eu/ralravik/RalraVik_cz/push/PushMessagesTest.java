/*
 * Tests the push path under Robolectric. Each message is an intent with string extras started on
 * PushMessagingService, and the outcome is read from the shadow NotificationManager, the saved tap
 * and delete intents, the push log and stored settings. It covers the tap bundle for each message
 * type, replacement by collapse id, and no more repeats after a dismiss. It also covers messages
 * dropped by event, system or app setting, token storage, channel lists including the gzip and
 * Base64 form, and a picture layout whose image comes from a temp folder.
 */
package eu.ralravik.RalraVik_cz.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import backend.BackendStandIn;
import com.google.firebase.messaging.FirebaseMessagingService;
import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.dependency.JSONParserFactoryImpl;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationDismissedReceiver;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private App app;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        // The test application is an App. The looper is idled so work posted during start-up is
        // done before a test begins.
        app = (App) App.getContext();
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventChangeMessagePostsNotificationWhoseTapOpensTheEventTabAndDismissStopsRepeats() throws Exception {
        // Fields go in as key and value pairs. customData holds the JSON type and event id, and
        // settings names the detail tab to open.
        deliver("customData", "{\"type\":\"EVENT_CHANGE\",\"event_id\":\"e1\"}", "message", "Goal 1:0",
                "collapseId", "c1", "settings", "[\"LINEUPS\"]");
        Notification notification = only();
        assertEquals("Sports Results", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Goal 1:0", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("ralravik-sport-channel-id", notification.getChannelId());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("c1", tap.getStringExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER"));
        Bundle bundle = tap.getBundleExtra("ACTIVITY_SETTINGS_BUNDLE");
        assertEquals("e1", bundle.getString("ACTIVITY_SETTINGS_BUNDLE_EVENT_ID"));
        assertEquals(EventEntity.DetailTabs.LINEUPS, bundle.getSerializable("ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB"));
        // The notification id is only checked to be positive.
        assertTrue(bundle.getLong("ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID") > 0);

        // same collapse id: the notification is replaced
        deliver("customData", "{\"event_id\":\"e1\"}", "message", "Goal 2:0", "collapseId", "c1");
        // only() asserts there is exactly one notification, which is what shows the first one was
        // replaced.
        assertEquals("Goal 2:0", only().extras.getString(Notification.EXTRA_TEXT));

        // dismissing: the system hands the delete intent to its receiver
        Intent dismissed = shadowOf(only().deleteIntent).getSavedIntent();
        assertEquals(NotificationDismissedReceiver.class.getName(), dismissed.getComponent().getClassName());
        // The receiver is called directly with the saved delete intent. After that and a cancel, a
        // third message with the same collapse id posts nothing.
        new NotificationDismissedReceiver().onReceive(app, dismissed);
        notificationManager.cancelAll();
        deliver("customData", "{\"event_id\":\"e1\"}", "message", "Goal 3:0", "collapseId", "c1");
        assertEquals(0, shadowOf(notificationManager).size());
    }

    @Test
    public void eachTypeReachesItsHandlerAndItsTargetGoesInTheTapIntent() {
        // Each tapBundle call cancels all, delivers one message and reads the bundle from its tap
        // intent. The tournament page maps stage, tournament, template and sport ids into four
        // extras.
        assertEquals("https://x/y", tapBundle("{\"type\":\"OPEN_URL\",\"url\":\"https://x/y\"}").getString("ACTIVITY_SETTINGS_BUNDLE_URL"));
        assertEquals(3, tapBundle("{\"type\":\"OPEN_SPORT\",\"data\":{\"sport_id\":3}}").getInt("ACTIVITY_SETTINGS_BUNDLE_SPORT_ID"));
        Bundle league = tapBundle("{\"type\":\"OPEN_TOURNAMENT_PAGE\",\"data\":{\"sport_id\":1,\"tournament_stage_id\":\"s1\","
                + "\"tournament_id\":\"t1\",\"tournament_template_id\":\"tt1\"}}");
        assertEquals("s1 t1 tt1 1", league.getString("ACTIVITY_SETTINGS_BUNDLE_TOURNAMENT_STAGE_ID") + " "
                + league.getString("ACTIVITY_SETTINGS_BUNDLE_TOURNAMENT_ID") + " "
                + league.getString("ACTIVITY_SETTINGS_BUNDLE_TOURNAMENT_TEMPLATE_ID") + " " + league.getInt("ACTIVITY_SETTINGS_BUNDLE_SPORT_ID"));
        assertEquals("r1", tapBundle("{\"type\":\"OPEN_RACE_STAGE\",\"data\":{\"sport_id\":5,\"tournament_stage_id\":\"r1\"}}")
                .getString("ACTIVITY_SETTINGS_BUNDLE_RACE_STAGE_ID"));
        // an unknown type, or a type without its target, just opens the app
        assertNull(tapBundle("{\"type\":\"NEWS\"}"));
        assertNull(tapBundle("{\"type\":\"OPEN_URL\"}"));

        notificationManager.cancelAll();
        // USER_DATA_UPDATE adds the listed channel and posts no notification. The looper is idled
        // before the channel is checked.
        deliver("customData", "{\"type\":\"USER_DATA_UPDATE\"}", "channels", "[\"team_1\"]");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PushFactory.shared().hasChannel("team_1"));
        assertEquals(0, shadowOf(notificationManager).size());
    }

    @Test
    public void newTokenReachesTheTokenManager() {
        Intent intent = new Intent(app, PushMessagingService.class).setAction(FirebaseMessagingService.ACTION_NEW_TOKEN);
        intent.putExtra("token", "fresh-token");
        // The new-token intent hands the token to the service, which stores it in pushUserStorrage
        // under FCM_TOKEN_KEY.
        Robolectric.buildService(PushMessagingService.class, intent).create().startCommand(0, 1);
        assertEquals("fresh-token", new DataStorage("pushUserStorrage", app).getString("FCM_TOKEN_KEY"));
    }

    @Test
    public void invalidOrSwitchedOffMessagesShowNothing() {
        // No customData, so nothing is posted.
        deliver("message", "no custom data");
        DataStorage disabled = new DataStorage("notifications_disabled", app);
        disabled.putString("DISABLED_EVENTS", "e9");
        deliver("customData", "{\"event_id\":\"e9\"}", "message", "muted");
        // The log line gives the event id, the message text and its validity. Here e9 is listed as
        // disabled.
        assertTrue(PushLoggerFactory.dump(PushLoggerFactory.make()).contains("(e9) muted, valid: false"));
        disabled.remove("DISABLED_EVENTS");
        shadowOf(notificationManager).setNotificationsEnabled(false);
        deliver("customData", "{\"event_id\":\"e9\"}", "message", "system off");
        shadowOf(notificationManager).setNotificationsEnabled(true);
        // With the app's PUSH_ENABLED false, messages of another type such as OPEN_SPORT post
        // nothing either.
        new DataStorage("settings", app).putBoolean("PUSH_ENABLED", false);
        deliver("customData", "{\"event_id\":\"e9\"}", "message", "push off");
        deliver("customData", "{\"type\":\"OPEN_SPORT\",\"data\":{\"sport_id\":3}}", "message", "push off");
        assertEquals(0, shadowOf(notificationManager).size());
    }

    @Test
    public void alternateMessageMarksCollapseIdSoPlainRepeatsAreDropped() {
        // eventData is itself a JSON string carrying alternateMessage. That marks collapse id c2,
        // so the later plain message for c2 is dropped and the final text stays.
        deliver("customData", "{\"event_id\":\"e2\",\"eventData\":\"{\\\"alternateMessage\\\":\\\"Final\\\"}\"}",
                "message", "Final 2:1", "collapseId", "c2");
        deliver("customData", "{\"event_id\":\"e2\"}", "message", "late 1:1", "collapseId", "c2");
        assertEquals("Final 2:1", only().extras.getString(Notification.EXTRA_TEXT));
        // without a collapse id every message has its own notification
        deliver("customData", "{\"event_id\":\"e3\"}", "message", "a", "sign", "s1");
        deliver("customData", "{\"event_id\":\"e3\"}", "message", "b", "sign", "s2");
        // e3's two messages carry no collapse id, so each gets its own notification, which makes
        // three with c2's.
        assertEquals(3, shadowOf(notificationManager).size());
    }

    @Test
    public void zippedChannelsWinOverPlainOnesAndBadZipFallsBack() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write("[\"a\",\"b\"]".getBytes("UTF-8"));
        }
        // The factory is used directly, without the service.
        NotificationConfigFactoryImpl factory = new NotificationConfigFactoryImpl(new JSONParserFactoryImpl(),
                new NotificationJsonHelper(new JSONParserFactoryImpl()));
        Map<String, String> data = new HashMap<>();
        data.put("customData", "{\"type\":\"USER_DATA_UPDATE\"}");
        data.put("channels", "[\"plain\"]");
        // Both channels and channelsZip are given, and the gzip list decoded from Base64 wins.
        // Flag 0 is Base64.DEFAULT.
        data.put("channelsZip", Base64.encodeToString(zipped.toByteArray(), 0));
        assertEquals(Arrays.asList("a", "b"), factory.make(data, 0).getChannels());
        data.put("channelsZip", Base64.encodeToString("not zipped".getBytes("UTF-8"), 0));
        // When channelsZip does not hold gzip data, the plain list is used.
        assertEquals(Arrays.asList("plain"), factory.make(data, 0).getChannels());
        data.remove("customData");
        // Without customData the type is UNKNOWN_NOTIFICATION_TYPE.
        assertEquals(NotificationConfig.UNKNOWN_NOTIFICATION_TYPE, factory.make(data, 0).getType());
    }

    @Test
    public void imageLayoutShowsTheDownloadedPicture() throws Exception {
        File folder = Files.createTempDirectory("images").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "p.png"))) {
            // A 4 by 4 PNG in the temp folder is what the image URL serves.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BackendStandIn standIn = new BackendStandIn(folder, 0).start();
        try {
            String image = "http://127.0.0.1:" + standIn.getPort() + "/p.png";
            deliver("customData", "{\"event_id\":\"e4\",\"eventData\":{\"imgCfg\":{\"layout\":1,\"images\":[\"" + image + "\"]}}}",
                    "message", "photo");
        } finally {
            // The server is stopped right after delivery, so the picture must already be fetched
            // by the time deliver returns.
            standIn.stop();
        }
        assertNotNull(only().extras.get(Notification.EXTRA_PICTURE));
        // Layout 1 shows the image as the big picture with no large icon.
        assertFalse(only().extras.containsKey(Notification.EXTRA_LARGE_ICON));
    }

    private Bundle tapBundle(String customData) {
        // Cancelling first lets only() see just this message's notification.
        notificationManager.cancelAll();
        deliver("customData", customData, "message", "open");
        // Null when the tap intent has no settings bundle, as for an unknown type or a type
        // missing its target.
        return shadowOf(only().contentIntent).getSavedIntent().getBundleExtra("ACTIVITY_SETTINGS_BUNDLE");
    }

    private Notification only() {
        List<Notification> all = shadowOf(notificationManager).getAllNotifications();
        // Fails whenever a message was dropped or a notification was not replaced.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private void deliver(String... fields) {
        Intent intent = new Intent(app, PushMessagingService.class).setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        // Fields are read in pairs, so an odd count would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            intent.putExtra(fields[i], fields[i + 1]);
        }
        // create and then startCommand hand the intent to the service as a start request.
        Robolectric.buildService(PushMessagingService.class, intent).create().startCommand(0, 1);
    }
}

package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.SettingsScreensTest.choose;
import static eu.ralravik.RalraVik_cz.SettingsScreensTest.dialog;
import static eu.ralravik.RalraVik_cz.SettingsScreensTest.dialogList;
import static eu.ralravik.RalraVik_cz.SettingsScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStandIn;
import com.google.firebase.iid.FirebaseInstanceId;
import eu.ralravik.RalraVik_cz.dependency.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Notification settings from the main menu: global switches, sound, per-sport kinds, sent to the push server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    /**
     * Local push backend that the app registers with; it is started in setUp and stopped in
     * tearDown.
     */
    private BackendStandIn standIn;
    private String token;
    /**
     * Controller for the main settings screen, kept so tearDown can take it to destroyed.
     */
    private ActivityController<SettingsSportNotificationsActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Reads from the shared sample feed directory.
        standIn = new BackendStandIn(new File("src/test/resources/feeds"), 0).start();
        HostDriver.pointAppAt(standIn);
        token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // Waits until the app has sent its token, because channels() would otherwise throw on a
        // null record.
        waitFor(() -> standIn.getPushToken(token) != null);
        Activity main = Robolectric.buildActivity(EventListActivity.class).setup().get();
        // The settings intent is taken from the main menu's own entry, so the screen opens with
        // the extras the menu gives it.
        controller = Robolectric.buildActivity(SettingsSportNotificationsActivity.class,
                SettingsScreensTest.fromMenu(main, R.id.menu_notifications, SettingsSportNotificationsActivity.class)).setup();
        // The list adapter is filled asynchronously, so the tests start only after it exists.
        waitFor(() -> list(controller.get()).getAdapter() != null);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        HostDriver.restoreAppSettings();
        standIn.stop();
    }

    @Test
    public void switchesAndSportKindsReachThePushServer() throws Exception {
        ListView list = list(controller.get());
        // Row 0 has no text; the rest are section headers followed by their rows.
        assertEquals(Arrays.asList("", "General settings", "My games", "My teams", "Sound", "Notification sound",
                "Vibration", "Sports", "Basketball", "Hockey", "Soccer", "Tennis"), texts(list));
        row(list, "My games").performClick();
        // Switching off "My games" removes MYGAMES from the stored channels and leaves MYTEAMS.
        waitFor(() -> channels().contains("MYTEAMS") && !channels().contains("MYGAMES"));
        // Default sport kinds: soccer channels carry prefix 1 and tennis channels prefix 2, and
        // tennis starts with game results rather than period results.
        assertTrue(channels().containsAll(Arrays.asList("1_START", "1_LINEUPS", "2_GAME_RESULT", "3_PERIOD_RESULT")));
        assertFalse(channels().contains("2_PERIOD_RESULT"));

        // Opens the soccer screen from the sport row.
        SettingsSportNotificationsBySportActivity soccer = bySport(list, "Soccer");
        ListView rows = list(soccer);
        assertEquals(Arrays.asList("", "Soccer - Notification settings", "Match start", "Goals", "Red cards",
                "Half-time result", "Final result", "Lineups and highlights"), texts(rows));
        row(rows, "Goals").performClick();
        row(rows, "Lineups and highlights").performClick();
        waitFor(() -> !channels().contains("1_GOAL") && !channels().contains("1_HIGHLIGHT"));
        assertFalse(channels().contains("1_LINEUPS"));
        // A freshly built soccer screen still shows Goals off, so the choice was saved and is not
        // only held in the open screen.
        assertFalse(checked(list(bySport(list, "Soccer")), "Goals"));
    }

    @Test
    public void tennisChoosesOneScoreKindThroughTheDialog() throws Exception {
        SettingsSportNotificationsBySportActivity tennis = bySport(list(controller.get()), "Tennis");
        // The score row shows its current kind after a colon, as in "Score updates: Game results".
        assertEquals(Arrays.asList("", "Tennis - Notification settings", "Match start", "Score updates: Game results",
                "Final result"), texts(list(tennis)));
        row(list(tennis), "Score updates").findViewById(R.id.settings_check_item_switch).performClick();
        // Turning the score switch off removes the game result channel and keeps the start
        // channel.
        waitFor(() -> !channels().contains("2_GAME_RESULT") && channels().contains("2_START"));
        // With the switch off, the row label drops its ": kind" suffix.
        assertEquals("Score updates", text(row(list(tennis), "Score updates")));

        // Clicking the row instead of its switch opens the kind dialog.
        row(list(tennis), "Score updates").performClick();
        ShadowLooper.idleMainLooper();
        // Closing the dialog without a choice leaves the switch off.
        dialog(tennis).getDialog().findViewById(R.id.ic_close_listview_dialog).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(checked(list(tennis), "Score updates"));

        row(list(tennis), "Score updates").performClick();
        ShadowLooper.idleMainLooper();
        ListView kinds = dialogList(tennis);
        assertEquals(Arrays.asList("Game results", "Set results"), texts(kinds));
        // Choosing row 1, "Set results", turns the row on, updates the label and replaces
        // 2_GAME_RESULT with 2_PERIOD_RESULT.
        choose(kinds, 1);
        assertEquals("Score updates: Set results", text(row(list(tennis), "Score updates")));
        waitFor(() -> channels().contains("2_PERIOD_RESULT") && !channels().contains("2_GAME_RESULT"));
    }

    @Test
    public void soundPickerAsksForStorageThenOpensTheChannelSettings() throws Exception {
        SettingsSportNotificationsActivity screen = controller.get();
        NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creates the app's sport channel with vibration off, then pauses and resumes the screen
        // so the Sound and Vibration rows are read from this channel.
        NotificationChannel channel = new NotificationChannel("ralravik-sport-channel-id", "Sports", NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(false);
        manager.createNotificationChannel(channel);
        controller.pause().resume();
        ListView list = list(screen);
        assertTrue(checked(list, "Sound"));
        assertFalse(checked(list, "Vibration"));
        // On this platform Vibration does not toggle in place; clicking it opens the system
        // settings page for the sport channel.
        row(list, "Vibration").performClick();
        assertChannelSettingsOpened(screen);

        click(list, "Notification sound");
        // With no storage permission, picking a sound first asks for it under the helper's request
        // code.
        assertEquals(PermissionHelper.STORAGE_REQUEST_CODE, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Clears any activity the click started, so the next assertion sees only what the
        // permission answer starts.
        shadowOf(screen).getNextStartedActivity();
        // A denied permission still falls back to opening the channel settings.
        screen.onRequestPermissionsResult(PermissionHelper.STORAGE_REQUEST_CODE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertChannelSettingsOpened(screen);

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(list, "Notification sound");
        // With permission granted, the sound file is written to the public notifications
        // directory, and its length is checked against the expected size before the channel
        // settings open.
        File sound = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS), "ralravik_whistle.wav");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(2444, sound.length());
        assertChannelSettingsOpened(screen);
    }

    private static void assertChannelSettingsOpened(Activity screen) {
        // Takes the started intent off the shadow's queue, so each call checks a different intent.
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("ralravik-sport-channel-id", settings.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }

    private SettingsSportNotificationsBySportActivity bySport(ListView list, String sport) {
        // The sport row starts the per-sport activity; its intent is taken from the shadow and
        // used to build that activity, so every call returns a new instance.
        click(list, sport);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsSportNotificationsBySportActivity.class, next).setup().get();
    }

    /** A click the list hears (sport and select rows). */
    private static void click(ListView list, String text) {
        // The position comes from texts, and the same startsWith match in row picks the view, so
        // both refer to the first row whose text begins with the given text.
        int position = texts(list).indexOf(text);
        list.performItemClick(row(list, text), position, list.getItemIdAtPosition(position));
    }

    private Set<String> channels() {
        return standIn.getPushToken(token).getChannels();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.push_notifications_listview);
    }

    private static boolean checked(ListView list, String text) {
        return ((CompoundButton) row(list, text).findViewById(R.id.settings_check_item_switch)).isChecked();
    }

    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Matching by prefix lets "Score updates" find the row while its label carries a ":
            // kind" suffix.
            if (text(row).startsWith(text)) {
                return row;
            }
        }
        // Fails the test straight away if no row matches, instead of returning null and failing
        // later on a cast.
        throw new AssertionError("no row " + text);
    }

    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(text(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    /** The row's first text. */
    private static String text(View view) {
        // Switches are CompoundButtons, a subtype of TextView, so they are skipped here and their
        // text never counts as the row's label.
        if (view instanceof TextView && !(view instanceof CompoundButton)) {
            return ((TextView) view).getText().toString();
        }
        // Depth-first search that returns the first non-empty text; a view with no text anywhere
        // gives "", which is what the first row of each list yields.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }
}

package eu.ralravik.RalraVik_cz.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.BackendStandIn;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.config.EmptyConfigValueResolver;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.dagger.PushComponent;
import eu.ralravik.RalraVik_cz.net.UrlOverrideFactory;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.User;
import eu.ralravik.javalib.push.UserImpl;
import eu.ralravik.javalib.push.logger.ConcurrentPushLogger;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.logger.PushMessageLog;
import eu.ralravik.javalib.utils.debug.mode.ConcurrentDebugModeWrapper;
import eu.ralravik.javalib.utils.debug.mode.DebugMode;
import eu.ralravik.javalib.utils.debug.mode.DebugModeImpl;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushSubscriptionTest {
    /**
     * Server the app talks to in each test; its PushToken records are read back to see what the
     * app subscribed.
     */
    private BackendStandIn standIn;
    /**
     * Instance token read in setup; the server keeps the subscriptions under it.
     */
    private String token;

    @Before
    public void startFromTheStandIn() throws Exception {
        // A new temp folder for each test, so no server data carries over from one test to the
        // next.
        File folder = Files.createTempDirectory("push").toFile();
        standIn = new BackendStandIn(folder, 0).start();
        final String domain = "127.0.0.1:" + standIn.getTlsPort();
        // Only getString is overridden, so the domain resolves to the local server's host and
        // port. The key is static, which is why teardown restores its default resolver.
        Keys.LSNP_SERVER_DOMAIN.setConfigValueResolver(new EmptyConfigValueResolver() {
            @Override
            public String getString() {
                return domain;
            }
        });
        // Read synchronously; the await below checks that the app subscribed this same token.
        token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // the app's start: the token is fetched and subscribed
        idle();
        // Each test starts with the token already subscribed on the server.
        await(() -> standIn.getPushToken(token) != null);
    }

    @After
    public void stopStandIn() {
        Keys.LSNP_SERVER_DOMAIN.setConfigValueResolver(Keys.LSNP_SERVER_DOMAIN.getDefaultConfigValueResolver());
        standIn.stop();
    }

    @Test
    public void appStartSubscribesTheTokenAndTheUsersChoicesFollow() throws Exception {
        Push push = PushFactory.shared();
        assertEquals(token, push.getUserToken());
        // A live record: the awaits below watch its channels change as the app publishes.
        BackendStandIn.PushToken held = standIn.getPushToken(token);

        push.addChannel(new Channel("event_1", "MY_GAMES", false));
        push.addChannel(new Channel("team_2", "MY_TEAMS", true));
        push.updateSubscribes();
        await(() -> held.getChannels().size() == 2);
        // Removes only event_1, the channel tagged MY_GAMES, so the next publish leaves team_2.
        push.removeAllChannelByTag("MY_GAMES");
        push.updateSubscribes();
        await(() -> held.getChannels().equals(Collections.singleton("team_2")));

        // the settings came with the start
        push.subscribeDisabledChannels(Collections.singleton("e7"), Collections.<String>emptySet());
        // After e7 is subscribed as disabled, the server holds it and reports the enabled setting
        // as "1".
        await(() -> held.getDisabledIds().contains("e7") && "1".equals(held.getSettings().get("enabled")));
        assertEquals("eu.ralravik.RalraVik_cz 1.0", held.getSettings().get("package") + " " + held.getSettings().get("version"));

        // push switched off: only the permanent channel stays
        push.addChannel(new Channel("event_3", "MY_GAMES", false));
        // Switching push off takes both the stored flag and the enableChanged call. event_3 was
        // added but never published, and it does not reach the server either; the disabled ids are
        // dropped too.
        new DataStorage("settings", App.getContext()).putBoolean("PUSH_ENABLED", false);
        CountDownLatch done = new CountDownLatch(1);
        ((PushComponent) ((App) App.getContext()).serviceInjector()).getPushFactory().enableChanged(done::countDown);
        idle();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        await(() -> held.getChannels().equals(Collections.singleton("team_2")) && held.getDisabledIds().isEmpty());

        String dump = PushLoggerFactory.dump(PushLoggerFactory.make());
        // The log dump opens with its LastTokens section, and the subscribed token is the first
        // entry there.
        assertTrue(dump, dump.startsWith("LastTokens:\n--------------------------------\n" + token + ", loaded :"));
        assertTrue(dump.contains(", last used :"));
    }

    @Test
    public void aNewTokenUnsubscribesTheOldOne() throws Exception {
        // A new-token intent as the messaging library delivers one, with the token in the "token"
        // extra.
        Intent intent = new Intent(App.getContext(), PushMessagingService.class).setAction(FirebaseMessagingService.ACTION_NEW_TOKEN);
        intent.putExtra("token", "rotated");
        // By the time startCommand returns, the new token is stored under FCM_TOKEN_KEY. The
        // server drops the old token asynchronously, hence the await.
        Robolectric.buildService(PushMessagingService.class, intent).create().startCommand(0, 1);
        assertEquals("rotated", new DataStorage("pushUserStorrage", App.getContext()).getString("FCM_TOKEN_KEY"));
        await(() -> standIn.getPushToken(token) == null);
    }

    @Test
    public void aFailedCallSchedulesAResubscribeThatRunsLater() throws Exception {
        String url = "https://127.0.0.1:" + standIn.getTlsPort() + "/v2/";
        // Sends every call under /v2/ to port 1, where the connection fails, so subscribeAll
        // reports failure through its callback.
        UrlOverrideFactory.getInstance().addOverride(url, "https://127.0.0.1:1/v2/");
        Push push = PushFactory.shared();
        CountDownLatch failed = new CountDownLatch(1);
        try {
            push.addChannel(new Channel("event_9", null, false));
            push.subscribeAll(failed::countDown);
            idle();
            assertTrue(failed.await(5, TimeUnit.SECONDS));
        } finally {
            // Lifted before the retry runs, so the scheduled retry reaches the real server.
            UrlOverrideFactory.getInstance().removeOverride(url);
        }
        assertTrue(standIn.getPushToken(token).getChannels().isEmpty());
        // The sleep lets any background call run; after 59 seconds of looper time nothing has been
        // retried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        Thread.sleep(300);
        assertTrue(standIn.getPushToken(token).getChannels().isEmpty());
        // The sixtieth second runs the scheduled resubscribe, which now succeeds with event_9. The
        // retry delay is therefore over 59 and at most 60 seconds of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> standIn.getPushToken(token).getChannels().contains("event_9"));
    }

    @Test
    public void aFailedSubscribeStaysScheduledWhenTheUnsubscribeBesideItGoesThrough() throws Exception {
        Push push = PushFactory.shared();
        BackendStandIn.PushToken held = standIn.getPushToken(token);
        push.addChannel(new Channel("event_1", "MY_GAMES", false));
        push.updateSubscribes();
        await(() -> held.getChannels().contains("event_1"));
        // Only the subscribe endpoint fails; unsubscribe calls still reach the server.
        String url = "https://127.0.0.1:" + standIn.getTlsPort() + "/v2/channels/subscribe";
        UrlOverrideFactory.getInstance().addOverride(url, "https://127.0.0.1:1/v2/channels/subscribe");
        try {
            push.removeAllChannelByTag("MY_GAMES");
            push.addChannel(new Channel("event_2", "MY_GAMES", false));
            push.updateSubscribes();
            // event_1's unsubscribe succeeds while event_2's subscribe fails, which leaves the
            // server empty. The sleep gives the failing call time to finish before the override is
            // lifted.
            await(() -> held.getChannels().isEmpty());
            Thread.sleep(300);
        } finally {
            UrlOverrideFactory.getInstance().removeOverride(url);
        }
        // A minute of looper time later the pending subscribe is retried and succeeds, so the
        // successful unsubscribe did not cancel it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(() -> held.getChannels().contains("event_2"));
    }

    @Test
    public void lockedLoggerAndDebugModeLetGoOfTheLockWhenTheWrappedCallFails() {
        ReentrantLock lock = new ReentrantLock();
        // Every method of the proxied interfaces throws, to check that each wrapper unlocks on the
        // way out.
        InvocationHandler fails = (proxy, method, args) -> {
            throw new IllegalStateException("storage failed");
        };
        PushLogger logger = new ConcurrentPushLogger((PushLogger) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PushLogger.class}, fails), lock);
        // Argument order differs from ConcurrentPushLogger: here the lock comes first, then the
        // wrapped object.
        DebugMode debugMode = new ConcurrentDebugModeWrapper(lock, (DebugMode) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DebugMode.class}, fails));
        assertThrows(IllegalStateException.class, () -> logger.logPushReceived("goal", true));
        // Both wrappers share one lock. If it were still held after a failure, callers on other
        // threads would block on it.
        assertFalse(lock.isLocked());
        assertThrows(IllegalStateException.class, () -> debugMode.isEnabled());
        assertFalse(lock.isLocked());
    }

    @Test
    public void channelSetsKeepOnlyUnpublishedChangesAndSurviveARestart() {
        DataStorage storage = new DataStorage("user_test", App.getContext());
        User user = new UserImpl(new UserDataStorage(storage));
        Channel a = new Channel("a", "T", false);
        Channel b = new Channel("b", null, true);
        user.addChannel(a);
        user.addChannel(b);
        // Marks a and b as published, so later edits are counted against that state.
        user.notifyPublishFinished();
        user.removeChannel(a);
        user.addChannel(a);
        user.removeChannel(b);
        // Removing and re-adding the published a cancels out, leaving it in neither pending set;
        // only b's removal is pending.
        assertTrue(user.getAddedChannels().isEmpty());
        assertEquals(Collections.singleton(b), user.getRemovedChannels());

        // A second UserImpl over the same storage sees the same channels, the pending removal and
        // the tag, so all of these are persisted.
        User restored = new UserImpl(new UserDataStorage(storage));
        assertTrue(restored.hasChannel("a"));
        assertFalse(restored.hasChannel("b"));
        assertEquals(Collections.singleton(b), restored.getRemovedChannels());
        assertEquals("T", restored.getChannels().iterator().next().getTag());
    }

    @Test
    public void pushLogKeepsItsLimitsAndReadsBackWhatItWrote() {
        PushLogger logger = PushLoggerFactory.make();
        for (int i = 0; i < 25; i++) {
            // Even values of i are valid, so msg 5 below is invalid.
            logger.logPushReceived("msg " + i, i % 2 == 0);
        }
        for (int i = 0; i < 7; i++) {
            logger.logTokenFromService("t" + i);
        }
        // Repeats t3 after t0 through t6 have been logged.
        logger.logTokenFromService("t3");
        logger.logError("load | failed", new IllegalStateException("no net"));

        PushLogger restored = PushLoggerFactory.make();
        List<PushMessageLog> messages = restored.dumpMessages();
        // 25 messages keep the newest 20, msg 5 through msg 24, oldest first.
        assertEquals(20, messages.size());
        assertEquals("msg 5", messages.get(0).getText());
        assertFalse(messages.get(0).getIsValid());
        assertEquals("msg 24", messages.get(19).getText());
        // At most five tokens remain, with the oldest dropped. The repeated t3 moves to the end
        // instead of appearing twice.
        assertEquals(Arrays.asList("t2", "t4", "t5", "t6", "t3"), tokens(restored));
        assertTrue(restored.dumpTokens().get(4).getUpdateFromServiceTime() > 0);
        // A message containing " | " reads back unchanged, and the exception is stored as its
        // message.
        assertEquals("load | failed", restored.dumpErrors().get(0).getMsg());
        assertEquals("no net", restored.dumpErrors().get(0).getException());
    }

    @Test
    public void debugFlagsPersist() {
        DataStorage storage = new DataStorage("debug_test", App.getContext());
        DebugMode first = new DebugModeImpl(storage, type -> null, true);
        first.setEnabled(true);
        first.setTestAdsEnabled(false);
        first.setFirebaseAnalyticsDebug(true);
        // A new storage object with the same name reads the flags the first instance wrote.
        DebugMode second = new DebugModeImpl(new DataStorage("debug_test", App.getContext()), type -> null, true);
        assertTrue(second.isEnabled() && second.isFirebaseAnalyticsDebug());
        assertFalse(second.isTestAdsEnabled());
        // No URL override was ever set, so it reads back as null.
        assertNull(second.getUrlOverride());
    }

    private static List<String> tokens(PushLogger logger) {
        List<String> tokens = new ArrayList<>();
        // Collects the token strings in dump order, for comparing against a list.
        logger.dumpTokens().forEach(log -> tokens.add(log.token()));
        return tokens;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper; delayed ones wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper
        // each round so posted callbacks of background work run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checks once more, so a condition that is still false at the end fails the test.
        assertTrue(condition.getAsBoolean());
    }
}

package eu.ralravik.RalraVik_cz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Intent;

import backend.BackendStandIn;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {
    private BackendStandIn standIn;
    private String base;

    @Before
    public void startStandIn() throws IOException {
        File folder = Files.createTempDirectory("feeds").toFile();
        new File(folder, "feeds").mkdir();
        Files.write(new File(folder, "feeds/f_1").toPath(), "AA:1\nAB:x:y\n".getBytes("UTF-8"));
        standIn = new BackendStandIn(folder, 0).start();
        base = "http://127.0.0.1:" + standIn.getPort() + "/";
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void servesFeedFilesAndAnswers404ForMissingOnes() throws IOException {
        assertEquals("AA:1\nAB:x:y\n", Http.get(base + "feeds/f_1?x=1"));
        try {
            Http.get(base + "feeds/f_2");
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void keepsPushStatePerToken() throws IOException {
        assertEquals(200, post("v2/token/subscribe", "token=t1"));
        assertEquals(200, post("v2/channels/subscribe", "token=t1&channel=a&channel=b&channel=c"));
        assertEquals(200, post("v2/channels/unsubscribe", "token=t1&channel=b"));
        assertEquals(200, post("v2/disabled/subscribe", "token=t1&id=e1&id=e2"));
        assertEquals(200, post("v2/settings", "token=t1&enabled=1"));
        BackendStandIn.PushToken t1 = standIn.getPushToken("t1");
        assertEquals(Arrays.asList("a", "c"), Arrays.asList(t1.getChannels().toArray()));
        assertEquals(2, t1.getDisabledIds().size());
        assertEquals("1", t1.getSettings().get("enabled"));

        assertEquals(200, post("v2/subscribe-all", "token=t1&channel=z"));
        assertEquals(Arrays.asList("z"), Arrays.asList(t1.getChannels().toArray()));
        assertEquals(0, t1.getDisabledIds().size());
        assertEquals(200, post("v2/token/invalidate", "token=t1"));
        assertFalse(t1.isValid());
        assertEquals(200, post("v2/token/unsubscribe", "token=t1"));
        assertNull(standIn.getPushToken("t1"));
        assertEquals(400, post("v2/settings", "enabled=1"));
    }

    @Test
    public void downloadServicePostsTheContactForm() throws Exception {
        Map<String, String> carrier = new LinkedHashMap<>();
        carrier.put("Carrier", "Op");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
        intent.putExtra("URL", base + "contact");
        intent.putExtra("USE_POST", true);
        intent.putExtra("POST_DATA_PROVIDER", new ContactFormPostDataProvider("Hi", "a & b", "Android", null, carrier));
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

        for (int i = 0; i < 500 && standIn.getContactForms().isEmpty(); i++) {
            Thread.sleep(10);
        }
        Map<String, String> form = standIn.getContactForms().get(0);
        assertEquals("{subject=Hi, text=a & b, platform=Android, Carrier=Op}", form.toString());
    }

    private int post(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        return connection.getResponseCode();
    }
}

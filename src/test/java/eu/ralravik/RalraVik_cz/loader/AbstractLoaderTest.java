/*
 * Checks that AbstractLoader hands a registered listener either the result of its load step or a
 * network-error holder without data. One file in a temp folder is served over HTTP on 127.0.0.1.
 * An existing path yields its content, and a missing path is reported as a network error.
 */
package eu.ralravik.RalraVik_cz.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendStandIn;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbstractLoaderTest {

    @Test
    public void deliversDownloadOrNetworkError() throws Exception {
        File folder = Files.createTempDirectory("feeds").toFile();
        Files.write(new File(folder, "page").toPath(), "OAF:League\n".getBytes("UTF-8"));
        // Port 0 is passed, and the port actually used is read back with getPort.
        BackendStandIn standIn = new BackendStandIn(folder, 0).start();
        String base = "http://127.0.0.1:" + standIn.getPort() + "/";

        assertEquals("OAF:League\n", load(base + "page").getData());
        AbstractLoader.ResponseHolder<String> missing = load(base + "missing");
        assertTrue(missing.isNetworkError());
        assertNull(missing.getData());
        standIn.stop();
    }

    private AbstractLoader.ResponseHolder<String> load(final String url) throws InterruptedException {
        // An anonymous subclass whose load step downloads the URL with the inherited download.
        AbstractLoader<String> loader = new AbstractLoader<String>(RuntimeEnvironment.getApplication()) {
            @Override
            protected String load() throws IOException {
                return download(url);
            }
        };
        final List<AbstractLoader.ResponseHolder<String>> delivered = new ArrayList<>();
        loader.registerListener(1, (l, data) -> delivered.add(data));
        loader.startLoading();
        // Sleeps and idles the main looper up to 500 times, about five seconds, until a result is
        // delivered. If nothing arrives, get(0) below throws an index error.
        for (int i = 0; i < 500 && delivered.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return delivered.get(0);
    }
}

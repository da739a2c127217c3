// Stand-in for the app's server (feeds, push subscriptions, contact form): a loopback HTTP and HTTPS server with no built-in answers.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * GET: answers the file the request path names (query left aside) from the folder it was started
 * on, 404 when there is none.
 * POST /contact: keeps the form's fields (getContactForms).
 * POST /v2/...: push calls, form-encoded, each carrying "token"; kept per token (getPushToken):
 * token/subscribe, token/unsubscribe (forgets the token), token/invalidate (marks it invalid),
 * channels/subscribe and channels/unsubscribe ("channel", repeated), disabled/subscribe and
 * disabled/unsubscribe ("id", repeated), settings (every other field replaces the settings),
 * subscribe-all ("channel" and "id" replace both sets), unsubscribe-all (empties both sets).
 * Push and contact calls answer 200 "ok"; a push call without token answers 400, anything else 404.
 * The same answers come over HTTPS on a second free loopback port (getTlsPort), with a certificate
 * for 127.0.0.1 that the JDK's keytool makes once per process; HttpsURLConnection in this process
 * trusts it.
 */
public class BackendStandIn {

    public static class PushToken {
        private final Set<String> channels = new LinkedHashSet<>();
        private final Set<String> disabledIds = new LinkedHashSet<>();
        private final Map<String, String> settings = new LinkedHashMap<>();
        private boolean valid = true;

        public Set<String> getChannels() {
            return channels;
        }

        public Set<String> getDisabledIds() {
            return disabledIds;
        }

        public Map<String, String> getSettings() {
            return settings;
        }

        public boolean isValid() {
            return valid;
        }
    }

    private final File folder;
    private final int port;
    private final Map<String, PushToken> pushTokens = new LinkedHashMap<>();
    private final List<Map<String, String>> contactForms = new ArrayList<>();
    private HttpServer server;
    private HttpsServer tlsServer;

    /**
     * Port 0 takes a free port (see getPort).
     */
    public BackendStandIn(File folder, int port) {
        this.folder = folder;
        this.port = port;
    }

    public BackendStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        tlsServer.createContext("/", this::handle);
        tlsServer.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        tlsServer.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public int getTlsPort() {
        return tlsServer.getAddress().getPort();
    }

    private static SSLContext sslContext() throws IOException {
        File store = new File(System.getProperty("java.io.tmpdir"), "backend-stand-in-" + ProcessHandle.current().pid() + ".p12");
        char[] password = "stand-in".toCharArray();
        try {
            if (!store.isFile()) {
                store.deleteOnExit();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "stand-in", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                        "-validity", "30", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "stand-in")
                        .redirectErrorStream(true).start();
                keytool.getInputStream().readAllBytes();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /**
     * Null when the token is not kept.
     */
    public synchronized PushToken getPushToken(String token) {
        return pushTokens.get(token);
    }

    public synchronized List<Map<String, String>> getContactForms() {
        return new ArrayList<>(contactForms);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("GET")) {
            File file = new File(folder, path.substring(1));
            if (file.isFile()) {
                answer(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                answer(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Map<String, List<String>> form = readForm(exchange.getRequestBody());
        int status;
        if (path.equals("/contact")) {
            status = keepContactForm(form);
        } else if (path.startsWith("/v2/")) {
            status = push(path.substring("/v2/".length()), form);
        } else {
            status = 404;
        }
        answer(exchange, status, (status == 200 ? "ok" : "fail").getBytes(StandardCharsets.UTF_8));
    }

    private synchronized int keepContactForm(Map<String, List<String>> form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> field : form.entrySet()) {
            fields.put(field.getKey(), field.getValue().get(0));
        }
        contactForms.add(fields);
        return 200;
    }

    private synchronized int push(String call, Map<String, List<String>> form) {
        List<String> tokens = form.remove("token");
        if (tokens == null) {
            return 400;
        }
        String token = tokens.get(0);
        if (call.equals("token/unsubscribe")) {
            pushTokens.remove(token);
            return 200;
        }
        PushToken pushToken = pushTokens.computeIfAbsent(token, t -> new PushToken());
        List<String> channels = form.containsKey("channel") ? form.get("channel") : new ArrayList<>();
        List<String> ids = form.containsKey("id") ? form.get("id") : new ArrayList<>();
        switch (call) {
            case "token/subscribe":
                pushToken.valid = true;
                break;
            case "token/invalidate":
                pushToken.valid = false;
                break;
            case "channels/subscribe":
                pushToken.channels.addAll(channels);
                break;
            case "channels/unsubscribe":
                pushToken.channels.removeAll(channels);
                break;
            case "disabled/subscribe":
                pushToken.disabledIds.addAll(ids);
                break;
            case "disabled/unsubscribe":
                pushToken.disabledIds.removeAll(ids);
                break;
            case "settings":
                pushToken.settings.clear();
                for (Map.Entry<String, List<String>> field : form.entrySet()) {
                    pushToken.settings.put(field.getKey(), field.getValue().get(0));
                }
                break;
            case "subscribe-all":
                pushToken.channels.clear();
                pushToken.channels.addAll(channels);
                pushToken.disabledIds.clear();
                pushToken.disabledIds.addAll(ids);
                break;
            case "unsubscribe-all":
                pushToken.channels.clear();
                pushToken.disabledIds.clear();
                break;
            default:
                return 404;
        }
        return 200;
    }

    private static Map<String, List<String>> readForm(InputStream body) throws IOException {
        Map<String, List<String>> form = new LinkedHashMap<>();
        String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            form.computeIfAbsent(name, n -> new ArrayList<>()).add(value);
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Usage: BackendStandIn FOLDER PORT
     */
    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = new BackendStandIn(new File(args[0]), Integer.parseInt(args[1])).start();
        System.out.println("Serving " + args[0] + " on http://127.0.0.1:" + standIn.getPort() + "/ and https://127.0.0.1:" + standIn.getTlsPort() + "/");
    }
}

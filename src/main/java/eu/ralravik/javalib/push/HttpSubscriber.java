/*
 * Each public call builds a list of name/value fields, starting with form's token field and
 * extended by addChannels or addIds. post then queues a task that resolves the URL through
 * urlLoader and lets send encode and POST the fields. The task hands the outcome to the listener.
 * The fields go in the order the list holds them, and one executor thread serialises all calls in
 * the order they were made.
 */
package eu.ralravik.javalib.push;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts each call form-encoded to the push server, one after another on its own thread, where the
 * listener then hears the answer: a 2xx answer is success, anything else (or no answer) a failure.
 * Every call carries "token"; channels go as repeated "channel" fields, event ids as "id".
 */
final class HttpSubscriber implements Subscriber {
    /**
     * Used as a prefix: each call's path is appended to it as is, so a base ending in '/' plus
     * "token/subscribe" gives the full address.
     */
    private final String url;
    private final String packageName;
    private final String versionName;
    private final UrlLoader urlLoader;
    private final PushSettingsProvider pushSettingsProvider;
    /**
     * A single thread keeps requests in the order they were queued; as a daemon it does not keep
     * the JVM alive, and requests still queued at exit are not sent.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "push-subscriber");
        thread.setDaemon(true);
        return thread;
    });

    HttpSubscriber(String url, String packageName, String versionName, UrlLoader urlLoader,
                   PushSettingsProvider pushSettingsProvider) {
        this.url = url;
        this.packageName = packageName;
        this.versionName = versionName;
        this.urlLoader = urlLoader;
        this.pushSettingsProvider = pushSettingsProvider;
    }

    @Override
    public void subscribeToken(String token, Listener callback) {
        post("token/subscribe", form(token), callback);
    }

    @Override
    public void invalidateToken(String token, Listener callback) {
        post("token/invalidate", form(token), callback);
    }

    @Override
    public void unSubscribeToken(String token, Listener callback) {
        post("token/unsubscribe", form(token), callback);
    }

    @Override
    public void subscribe(String token, Set<Channel> addedChannels, Listener callback) {
        post("channels/subscribe", addChannels(form(token), addedChannels), callback);
    }

    @Override
    public void subscribeAll(String token, Set<Channel> channels, Set<String> disabledChannels, Listener callback) {
        // Fields go token first, then one "channel" per channel, then one "id" per disabled event;
        // e.g. two channels and one id give five fields.
        post("subscribe-all", addIds(addChannels(form(token), channels), disabledChannels), callback);
    }

    @Override
    public void unSubscribe(String token, Set<Channel> removedChannels, Listener callback) {
        post("channels/unsubscribe", addChannels(form(token), removedChannels), callback);
    }

    @Override
    public void unSubscribeAll(String token, Listener callback) {
        post("unsubscribe-all", form(token), callback);
    }

    @Override
    public void subscribeDisable(String token, Set<String> removedChannels, Listener callback) {
        post("disabled/subscribe", addIds(form(token), removedChannels), callback);
    }

    @Override
    public void unSubscribeDisable(String token, Set<String> addedChannels, Listener callback) {
        post("disabled/unsubscribe", addIds(form(token), addedChannels), callback);
    }

    /**
     * The settings are the app's package and version and whether it may show notifications
     * ("enabled" 1 or 0).
     */
    @Override
    public void subscribeSettings(String token, Listener callback) {
        List<String[]> form = form(token);
        form.add(new String[]{"package", packageName});
        form.add(new String[]{"version", versionName});
        // The enabled flag is read when this method is called, not when the queued request is
        // sent.
        form.add(new String[]{"enabled", pushSettingsProvider.isPushEnabled() ? "1" : "0"});
        post("settings", form, callback);
    }

    /**
     * Every request starts with the token field; the returned list stays mutable so callers can
     * append to it.
     */
    private static List<String[]> form(String token) {
        List<String[]> form = new ArrayList<>();
        form.add(new String[]{"token", token});
        return form;
    }

    /**
     * Only the channel name is sent; tag and permanence stay on the device. An empty set adds
     * nothing and leaves a token-only request.
     */
    private static List<String[]> addChannels(List<String[]> form, Set<Channel> channels) {
        for (Channel channel : channels) {
            form.add(new String[]{"channel", channel.getName()});
        }
        return form;
    }

    private static List<String[]> addIds(List<String[]> form, Set<String> ids) {
        for (String id : ids) {
            form.add(new String[]{"id", id});
        }
        return form;
    }

    /**
     * The fields are built on the caller's thread and captured; urlLoader is asked for the URL
     * only when the task runs on the executor thread, where the listener is also called.
     */
    private void post(final String path, final List<String[]> form, final Listener callback) {
        executor.execute(() -> {
            if (send(urlLoader.load(url + path), form)) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        });
    }

    private static boolean send(String url, List<String[]> form) {
        try {
            StringBuilder body = new StringBuilder();
            for (String[] field : form) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Name and value are both URL-encoded as UTF-8; e.g. a channel "a b&c" becomes
                // channel=a+b%26c.
                body.append(URLEncoder.encode(field[0], "UTF-8")).append('=').append(URLEncoder.encode(field[1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                // Reading the status waits for the server's answer; any IOException while
                // connecting, writing or reading makes send return false.
                int code = connection.getResponseCode();
                // e.g. 200 or 204 is success, while 304 or 500 is a failure.
                return code >= 200 && code <= 299;
            } finally {
                // Runs once the status is read or an IOException was thrown, closing the
                // connection.
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }
}

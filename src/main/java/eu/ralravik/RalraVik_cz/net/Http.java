/*
 * Both methods open an HttpURLConnection and leave the answer to answer(), which checks the
 * status, reads the whole body into memory, decodes it and always disconnects. Unlike get, post
 * uses the URL as given.
 */
package eu.ralravik.RalraVik_cz.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP GET and form POST returning the answer's text (UTF-8). An answer other than 2xx is
 * an IOException, like a failed connection.
 */
public final class Http {

    private Http() {
    }

    /**
     * The URL goes through the feed URL overrides of the web config (UrlOverrideFactory).
     */
    public static String get(String url) throws IOException {
        return answer((HttpURLConnection) new URL(UrlOverrideFactory.getInstance().getUrl(url)).openConnection());
    }

    /**
     * Sends the fields form-encoded (application/x-www-form-urlencoded), in map order.
     */
    public static String post(String url, Map<String, String> fields) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // '&' only between fields, e.g. {a: "1 2", b: "x&y"} gives "a=1+2&b=x%26y"; a null key
            // or value throws.
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // Needed before getOutputStream may be called.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // The stream is closed before the answer is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        return answer(connection);
    }

    private static String answer(HttpURLConnection connection) throws IOException {
        try {
            // Sends the request if it was not sent yet; a failed connection throws here too.
            int code = connection.getResponseCode();
            // E.g. 304 or 404 throw; only 200 to 299 are read.
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + connection.getURL());
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    text.write(buffer, 0, read);
                }
            }
            // Decoded only after all bytes are in, so a character split across two reads stays
            // whole.
            return text.toString("UTF-8");
        } finally {
            // Runs on every path, also after a thrown status error.
            connection.disconnect();
        }
    }
}

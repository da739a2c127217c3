package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.javalib.dependency.json.JSONParserFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Reads the JSON string lists of a push message, plain or gzipped.
 */
public class NotificationJsonHelper {
    private final JSONParserFactory jsonParserFactory;

    public NotificationJsonHelper(JSONParserFactory jsonParserFactory) {
        this.jsonParserFactory = jsonParserFactory;
    }

    /**
     * The list in gzipped JSON; null when the bytes are no gzip.
     */
    public List<String> getJsonList(byte[] zipped) {
        // The gzip header is checked while the stream opens, so non-gzip bytes throw here and end
        // in the null return. A truncated stream fails during read in the same way.
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            ByteArrayOutputStream json = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                json.write(buffer, 0, read);
            }
            // Decoded only after every byte is in, so a multibyte UTF-8 character split across two
            // reads stays whole.
            return jsonParserFactory.makeArr(json.toString("UTF-8"));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The list in the JSON under key; null when the data has no such key.
     */
    public List<String> getJsonList(Map<String, String> data, String key) {
        String json = data.get(key);
        // A missing key returns null without calling the parser.
        return json == null ? null : jsonParserFactory.makeArr(json);
    }
}

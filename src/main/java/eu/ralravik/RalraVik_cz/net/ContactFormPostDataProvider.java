/*
 * Holds the contact form values and returns them as an ordered field map; as a PostDataProvider it
 * is Serializable, so it can travel in an intent extra.
 */
package eu.ralravik.RalraVik_cz.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Contact form fields: subject, text, platform, connection (left out when unknown), then each
 * carrier entry ("Carrier", "Carrier Country") under its own name.
 */
public class ContactFormPostDataProvider implements PostDataProvider {
    private final String subject;
    private final String text;
    private final String platform;
    private final String connection;
    private final LinkedHashMap<String, String> operator;

    public ContactFormPostDataProvider(String subject, String text, String platform, String connection, Map<String, String> operator) {
        this.subject = subject;
        this.text = text;
        this.platform = platform;
        this.connection = connection;
        // The copy keeps the given map's order and is unaffected by later changes to it.
        this.operator = new LinkedHashMap<>(operator);
    }

    @Override
    public Map<String, String> getPostData() {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("subject", subject);
        fields.put("text", text);
        fields.put("platform", platform);
        if (connection != null) {
            fields.put("connection", connection);
        }
        // A carrier key equal to an earlier field name, e.g. "text", replaces that value but keeps
        // the earlier position.
        fields.putAll(operator);
        return fields;
    }
}

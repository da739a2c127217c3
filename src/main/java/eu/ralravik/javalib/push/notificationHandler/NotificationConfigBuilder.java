/*
 * Collects notification fields through chained setters and produces a NotificationConfigImpl. Each
 * setter stores its value and returns the same builder. build checks that the JSON parser factory
 * is present, replaces missing channel and setting lists with empty ones, and hands everything to
 * the constructor. Data and event data stay raw strings here; the built config parses them later.
 */
package eu.ralravik.javalib.push.notificationHandler;

import eu.ralravik.javalib.dependency.json.JSONParserFactory;

import java.util.ArrayList;
import java.util.List;

public class NotificationConfigBuilder {

    private List<String> channels;
    private List<String> settings;
    private JSONParserFactory jsonParserFactory;

    /**
     * Starts as the unknown type, so a config built without setType still has a type. Calling
     * setType(null) does store null.
     */
    private String type = NotificationConfigImpl.UNKNOWN_NOTIFICATION_TYPE;
    private String message;
    private String eventId;
    private String url;
    private String data;
    private String rawEventData;
    private String sign;
    private String collapseId;

    public NotificationConfigBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public NotificationConfigBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public NotificationConfigBuilder setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public NotificationConfigBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public NotificationConfigBuilder setData(String data) {
        this.data = data;
        return this;
    }

    public NotificationConfigBuilder setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public NotificationConfigBuilder setChannels(List<String> channels) {
        this.channels = channels;
        return this;
    }

    public NotificationConfigBuilder setSettings(List<String> settings) {
        this.settings = settings;
        return this;
    }

    public NotificationConfigBuilder setJsonParserFactory(JSONParserFactory jsonParserFactory) {
        this.jsonParserFactory = jsonParserFactory;
        return this;
    }

    public NotificationConfigBuilder setCollapseId(String collapseId) {
        this.collapseId = collapseId;
        return this;
    }

    public NotificationConfigBuilder setRawEventData(String rawEventData) {
        this.rawEventData = rawEventData;
        return this;
    }

    /**
     * The built config needs the factory later to parse its data, so a missing factory fails here
     * with IllegalStateException rather than on first use.
     */
    public NotificationConfigImpl build() {
        if(jsonParserFactory == null) {
            throw new IllegalStateException("JsonFactory must be set");
        }
        // Null lists become empty so getChannels and getSettings do not return null. The empty
        // list is written back into the builder. A list passed to a setter is kept by reference,
        // so later changes to it show up in the config.
        if(channels == null) {
            channels = new ArrayList<>(0);
        }
        if(settings == null) {
            settings = new ArrayList<>(0);
        }
        // Argument order must match the constructor: data becomes rawData, and rawEventData comes
        // before sign.
        return new NotificationConfigImpl(jsonParserFactory, type, message, eventId, url, data, rawEventData, sign, channels, settings, collapseId);
    }

}

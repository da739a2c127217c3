/*
 * Builds a NotificationConfig from a push message's data map. The customData entry is parsed as
 * JSON into a map. When that map is empty, the result is a default config with only the JSON
 * parser factory set. Otherwise type, event id, url, data and raw event data come from customData,
 * while message, sign, collapse id, channels and settings come from the top-level map.
 */
package eu.ralravik.RalraVik_cz.push;

import android.util.Base64;

import eu.ralravik.javalib.dependency.json.JSONParserFactory;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfigBuilder;

import java.util.List;
import java.util.Map;

public final class NotificationConfigFactoryImpl implements NotificationConfigFactory {
    public static final String CONFIG_ARG_SIGN = "sign";
    public static final String CONFIG_ARG_MSG = "message";
    private static final String CONFIG_ARG_EVENT_DATA = "eventData";
    public static final String CONFIG_ARG_URL = "url";
    public static final String CONFIG_ARG_CHANNELS_ZIP = "channelsZip";
    public static final String CONFIG_ARG_CHANNELS = "channels";
    public static final String CONFIG_ARG_SETTINGS = "settings";
    public static final String CONFIG_ARG_DATA = "data";
    private static final String CONFIG_ARG_COLLAPSE_ID = "collapseId";
    private static final String CONFIG_ARG_TIME = "time";
    private static final String CONFIG_ARG_CUSTOM_DATA = "customData";
    public static final String CONFIG_ARG_EVENT_ID = "event_id";
    public static final String CONFIG_ARG_TYPE = "type";

    private final JSONParserFactory jsonParserFactory;
    private final NotificationJsonHelper notificationJsonHelper;

    public NotificationConfigFactoryImpl(
        JSONParserFactory jsonParserFactory,
        NotificationJsonHelper notificationJsonHelper) {

        this.jsonParserFactory = jsonParserFactory;
        this.notificationJsonHelper = notificationJsonHelper;
    }

    @Override
    public NotificationConfig make(Map<String,String> data, long receivedTime) {
        // The parsed customData map decides which branch runs below: empty means a config with no
        // message fields.
        Map<String, String> customData = jsonParserFactory.make(data.get(CONFIG_ARG_CUSTOM_DATA));
        NotificationConfigBuilder builder = new NotificationConfigBuilder()
            .setJsonParserFactory(jsonParserFactory);

        NotificationConfig config;

        if(customData.isEmpty()){
            config = builder.build();
        } else {
            // A missing or empty type in customData defaults to "EVENT_CHANGE".
            builder.setType((customData.get(CONFIG_ARG_TYPE) == null ||
                customData.get(CONFIG_ARG_TYPE).equals("")) ? "EVENT_CHANGE" : customData.get(CONFIG_ARG_TYPE))
                .setEventId(customData.get(CONFIG_ARG_EVENT_ID))
                .setMessage(data.get(CONFIG_ARG_MSG))
                .setSign(data.get(CONFIG_ARG_SIGN))
                .setUrl(customData.get(CONFIG_ARG_URL))
                .setData(customData.get(CONFIG_ARG_DATA))
                .setCollapseId(data.get(CONFIG_ARG_COLLAPSE_ID))
                .setRawEventData(customData.get(CONFIG_ARG_EVENT_DATA));

            // The zipped channel list takes priority; the plain channels entry is used when the
            // zipped one is absent, empty or gives a null list.
            List<String> channels = null;
            String zippedChannels = data.get(CONFIG_ARG_CHANNELS_ZIP);

            if (zippedChannels != null && !zippedChannels.isEmpty()) {
                byte[] zipped = Base64.decode(zippedChannels, Base64.DEFAULT); // decode from base64
                // The helper turns the decoded bytes into a list; a null result falls through to
                // the plain entry.
                channels = notificationJsonHelper.getJsonList(zipped);
            }

            if (channels == null) {
                channels = notificationJsonHelper.getJsonList(data, CONFIG_ARG_CHANNELS);
            }

            // The builder's own default is kept when no channel list was found.
            if (channels != null) {
                builder.setChannels(channels);
            }

            // Settings are read from the top-level map only, and they are set only when the helper
            // returns a list.
            List<String> settings = notificationJsonHelper.getJsonList(data, CONFIG_ARG_SETTINGS);

            if (settings != null) {
                builder.setSettings(settings);
            }

            config = builder.build();
        }

        return config;
    }
}

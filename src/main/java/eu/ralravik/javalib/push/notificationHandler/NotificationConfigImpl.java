/*
 * Holds one notification's fields and parses its JSON strings lazily. The raw data and raw event
 * data become maps through the JSON parser factory on first request and are then cached. The image
 * configuration is built on first request from the imgCfg entry of the event data, checked against
 * its layout and also cached. Instances come from NotificationConfigBuilder, because the
 * constructor is package-private.
 */
package eu.ralravik.javalib.push.notificationHandler;

import eu.ralravik.javalib.dependency.json.JSONParserFactory;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.List;
import java.util.Map;

public class NotificationConfigImpl implements NotificationConfig{

    private final JSONParserFactory jsonParserFactory;

    private final String type;
    private final String message;
    private final String eventId;
    private final String url;
    private final String rawData;
    private final String sign;
    private final List<String> channels;
    private final List<String> settings;
    private final String collapseId;
    private final String rawEventData;

    /**
     * Null until first requested; filled by getData, getEventData and getImageConfig.
     */
    private Map<String, String> data;
    private Map<String, String> eventData;
    private ImageConfig imageConfig;

    NotificationConfigImpl(JSONParserFactory jsonParserFactory, String type, String message, String eventId, String url,
                           String rawData, String rawEventData, String sign, List<String> channels,
                           List<String> settings, String collapseId) {
        this.jsonParserFactory = jsonParserFactory;
        this.type = type;
        this.message = message;
        this.eventId = eventId;
        this.url = url;
        this.rawData = rawData;
        this.rawEventData = rawEventData;
        this.sign = sign;
        this.channels = channels;
        this.settings = settings;
        this.collapseId = collapseId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getRawData() {
        return rawData;
    }

    @Override
    public Map<String, String> getData() {
        // The cache test is a null check, so if make returns null the raw string is parsed again
        // on every call.
        if(data == null) {
            data = jsonParserFactory.make(rawData);
        }
        return data;
    }

    @Override
    public Map<String, String> getEventData() {
        if(eventData == null) {
            eventData = jsonParserFactory.make(rawEventData);
        }
        return eventData;
    }

    @Override
    public String getSign() {
        return sign;
    }

    @Override
    public List<String> getChannels() {
        return channels;
    }

    @Override
    public List<String> getSettings() {
        return settings;
    }

    @Override
    public String getCollapseId() {
        return collapseId;
    }

    @Override
    public ImageConfig getImageConfig() {
        // ImageConfig.EMPTY results are cached as well, so a missing or invalid imgCfg is examined
        // only once.
        if(imageConfig == null) {
            //init image config
            imageConfig = prepareImageConfig();
        }
        return imageConfig;
    }

    private ImageConfig prepareImageConfig() {
        // Goes through getEventData so the event map is parsed only once and shared with
        // getEventData callers.
        Map<String, String> eventData = getEventData();
        String imgCfg = eventData.get("imgCfg");
        // No imgCfg entry means no images, and EMPTY is returned rather than null.
        if (imgCfg == null) {
            return ImageConfig.EMPTY;
        }
        // imgCfg is a JSON string nested inside the event data, so it is parsed a second time to
        // reach the layout and images.
        Map<String, String> imgCfgData = jsonParserFactory.make(imgCfg);

        // The layout id is read with parseIntSafe and looked up by id. The images entry is a JSON
        // array string that is turned into a list.
        ImageLayout layout = ImageLayout.getById(NumberUtils.parseIntSafe(imgCfgData.get("layout")));
        List<String> images = jsonParserFactory.makeArr(imgCfgData.get("images"));

        // The layout decides whether the number of images fits it. A mismatch drops the whole
        // image config instead of using part of the list.
        if(!layout.isValid(images.size())) {
            return ImageConfig.EMPTY;
        }

        return new ImageConfig(layout, images);
    }
}

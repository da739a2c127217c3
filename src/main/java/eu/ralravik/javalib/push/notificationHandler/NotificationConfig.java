/*
 * Read-only view of one notification's settings. Its raw JSON strings are also exposed as parsed
 * maps, along with an image configuration. UNKNOWN_NOTIFICATION_TYPE is the default type that the
 * builder uses.
 */
package eu.ralravik.javalib.push.notificationHandler;

import java.util.List;
import java.util.Map;

public interface NotificationConfig {

    String UNKNOWN_NOTIFICATION_TYPE = "UNKNOWN";

    String getType();

    String getMessage();

    String getEventId();

    String getUrl();

    String getRawData();

    Map<String,String> getData();

    Map<String,String> getEventData();

    String getSign();

    List<String> getChannels();

    List<String> getSettings();

    String getCollapseId();

    ImageConfig getImageConfig();

    String CONFIG_DATA_SPORT_ID = "sport_id";
    String CONFIG_DATA_IS_DUEL = "isDuel";
}

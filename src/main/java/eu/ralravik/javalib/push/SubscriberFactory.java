package eu.ralravik.javalib.push;

import eu.ralravik.javalib.dependency.json.JSONWrapper;

/**
 * Hides HttpSubscriber behind the Subscriber interface; the private constructor keeps this class
 * from being instantiated.
 */
public final class SubscriberFactory {
    private SubscriberFactory() {
    }

    /**
     * A subscriber calling the push server at url (its calls' paths are added to it), which tells
     * the server the app's package and version with the settings.
     */
    public static Subscriber make(String url, JSONWrapper jsonWrapper, String packageName, String versionName,
                                  UrlLoader urlLoader, PushSettingsProvider pushSettingsProvider) {
        return new HttpSubscriber(url, packageName, versionName, urlLoader, pushSettingsProvider);
    }
}

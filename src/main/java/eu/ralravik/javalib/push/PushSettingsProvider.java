/*
 * Tells whether the app may show notifications; sent with the push settings.
 */
package eu.ralravik.javalib.push;

public interface PushSettingsProvider {
    boolean isPushEnabled();
}

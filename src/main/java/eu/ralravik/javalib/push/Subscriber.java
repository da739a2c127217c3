package eu.ralravik.javalib.push;

import java.util.Set;

/**
 * The push server's calls, each made under a token; the listener hears whether the server took
 * it.
 */
public interface Subscriber {
    interface Listener {
        void onFailed();

        void onSuccess();
    }

    void subscribeToken(String token, Listener callback);

    void invalidateToken(String token, Listener callback);

    void unSubscribeToken(String token, Listener callback);

    /**
     * Adds channels to those the server holds, where subscribeAll replaces them all.
     */
    void subscribe(String token, Set<Channel> addedChannels, Listener callback);

    /**
     * Replaces the channels and the disabled events the server holds for the token.
     */
    void subscribeAll(String token, Set<Channel> channels, Set<String> disabledChannels, Listener callback);

    void unSubscribe(String token, Set<Channel> removedChannels, Listener callback);

    void unSubscribeAll(String token, Listener callback);

    /**
     * The ids go to disabled/subscribe, joining the server's disabled set; unSubscribeDisable
     * takes them out again.
     */
    void subscribeDisable(String token, Set<String> removedChannels, Listener callback);

    void unSubscribeDisable(String token, Set<String> addedChannels, Listener callback);

    void subscribeSettings(String token, Listener callback);
}

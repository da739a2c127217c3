/*
 * Wraps another Subscriber and forwards each call to it unchanged. After forwarding, it reports
 * the token to onTokenUsed for every request except invalidateToken and unSubscribeToken. Most
 * methods are final, so a subclass can react to token use but cannot alter forwarding.
 */
package eu.ralravik.javalib.push;

import java.util.Set;

/**
 * Subscriber interceptor to observe token used in subscribers.
 */
public abstract class SubscriberInterceptor implements Subscriber {

    private final Subscriber subscriber;

    public SubscriberInterceptor(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Forwarding comes first, so onTokenUsed runs after the wrapped call returns.
     */
    @Override
    public final void subscribeToken(String token, Listener callback) {
        subscriber.subscribeToken(token, callback);
        onTokenUsed(token);
    }

    /**
     * Forwards only; no token is reported.
     */
    @Override
    public final void invalidateToken(String token, Listener callback) {
        subscriber.invalidateToken(token, callback);
    }

    /**
     * Not final, so a subclass may override it; like invalidateToken, it reports no token.
     */
    @Override
    public void unSubscribeToken(String token, Listener callback) {
        subscriber.unSubscribeToken(token, callback);
    }

    @Override
    public final void subscribe(String token, Set<Channel> addedChannels, Listener callback) {
        subscriber.subscribe(token, addedChannels, callback);
        onTokenUsed(token);
    }

    @Override
    public final void subscribeAll(String token, Set<Channel> channels,
                                   Set<String> disabledChannels, Listener callback) {
        subscriber.subscribeAll(token, channels, disabledChannels, callback);
        onTokenUsed(token);
    }

    @Override
    public final void unSubscribe(String token, Set<Channel> removedChannels, Listener callback) {
        subscriber.unSubscribe(token, removedChannels, callback);
        onTokenUsed(token);
    }

    @Override
    public final void unSubscribeAll(String token, Listener callback) {
        subscriber.unSubscribeAll(token, callback);
        onTokenUsed(token);
    }

    @Override
    public final void subscribeDisable(String token, Set<String> removedChannels, Listener callback) {
        subscriber.subscribeDisable(token, removedChannels, callback);
        onTokenUsed(token);
    }

    @Override
    public final void unSubscribeDisable(String token, Set<String> addedChannels, Listener callback) {
        subscriber.unSubscribeDisable(token, addedChannels, callback);
        onTokenUsed(token);
    }

    @Override
    public final void subscribeSettings(String token, Listener callback) {
        subscriber.subscribeSettings(token, callback);
        onTokenUsed(token);
    }

    /**
     * Called once per reporting request with the token that request carried, so the same token can
     * be reported many times.
     */
    public abstract void onTokenUsed(String token);
}

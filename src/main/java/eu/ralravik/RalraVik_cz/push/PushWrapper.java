/*
 * Passes each Push call unchanged to the push given at construction and returns whatever it
 * returns. This lets the app hold its own Push type while the wrapped instance does all the work,
 * and it holds no state of its own.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.OnJobFinishedCallback;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.UserTokenManager;

import java.util.Set;

/**
 * The app's Push: hands every call to the wrapped one.
 */
public class PushWrapper implements Push {
    private final Push push;

    public PushWrapper(Push push) {
        this.push = push;
    }

    @Override
    public boolean hasChannel(String channel) {
        return push.hasChannel(channel);
    }

    @Override
    public void addChannel(Channel channel) {
        push.addChannel(channel);
    }

    @Override
    public void removeChannel(Channel channel) {
        push.removeChannel(channel);
    }

    @Override
    public void removeAllChannelByTag(String tag) {
        push.removeAllChannelByTag(tag);
    }

    /**
     * Both sets are passed as given; what counts as added or removed is left entirely to the
     * wrapped push.
     */
    @Override
    public void subscribeDisabledChannels(Set<String> channelsAdded, Set<String> channelsRemoved) {
        push.subscribeDisabledChannels(channelsAdded, channelsRemoved);
    }

    @Override
    public void updateSubscribes() {
        push.updateSubscribes();
    }

    @Override
    public String getUserToken() {
        // No caching here: each call asks the wrapped push again.
        return push.getUserToken();
    }

    @Override
    public void invalidateUserToken() {
        push.invalidateUserToken();
    }

    @Override
    public void subscribeAll(OnJobFinishedCallback jobFinishedCallback) {
        // The callback is handed over as is, so when it runs, and on which thread, depends on the
        // wrapped push.
        push.subscribeAll(jobFinishedCallback);
    }

    @Override
    public void unSubscribeAll(OnJobFinishedCallback onJobFinishedCallback) {
        push.unSubscribeAll(onJobFinishedCallback);
    }

    @Override
    public void updateSettings() {
        push.updateSettings();
    }

    @Override
    public void checkToken(UserTokenManager.LoadTokenListener listener) {
        push.checkToken(listener);
    }
}

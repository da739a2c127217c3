/*
 * Decorates a Push so that each changing call is posted to a HandlerWrapper instead of being run
 * on the caller's thread; every method forwards its arguments unchanged to the wrapped Push. The
 * reads hasChannel and getUserToken go straight to the wrapped Push, so they do not wait for calls
 * still queued on the handler.
 */
package eu.ralravik.javalib.push;

import eu.ralravik.javalib.dependency.HandlerWrapper;

import java.util.Set;

/**
 * Runs every call that changes the wrapped Push on the handler's thread, so one thread alone
 * touches its state; the two reads answer at once.
 */
public class HandlerPushWrapper implements Push {
    private final HandlerWrapper handler;
    private final Push push;

    public HandlerPushWrapper(HandlerWrapper handler, Push push) {
        this.handler = handler;
        this.push = push;
    }

    @Override
    public boolean hasChannel(String channel) {
        return push.hasChannel(channel);
    }

    @Override
    public void addChannel(final Channel channel) {
        // The channel is captured in the lambda and handed over only when the posted call runs.
        handler.post(() -> push.addChannel(channel));
    }

    @Override
    public void removeChannel(final Channel channel) {
        handler.post(() -> push.removeChannel(channel));
    }

    @Override
    public void removeAllChannelByTag(final String tag) {
        handler.post(() -> push.removeAllChannelByTag(tag));
    }

    @Override
    public void subscribeDisabledChannels(final Set<String> channelsAdded, final Set<String> channelsRemoved) {
        // The two sets are captured by reference and read only when the posted call runs, so
        // changes made to them before then are what the wrapped Push sees.
        handler.post(() -> push.subscribeDisabledChannels(channelsAdded, channelsRemoved));
    }

    @Override
    public void updateSubscribes() {
        handler.post(push::updateSubscribes);
    }

    @Override
    public String getUserToken() {
        return push.getUserToken();
    }

    @Override
    public void invalidateUserToken() {
        handler.post(push::invalidateUserToken);
    }

    @Override
    public void subscribeAll(final OnJobFinishedCallback jobFinishedCallback) {
        // The callback goes through unchanged, so it runs wherever the wrapped Push calls it, not
        // on the thread that called here.
        handler.post(() -> push.subscribeAll(jobFinishedCallback));
    }

    @Override
    public void unSubscribeAll(final OnJobFinishedCallback onJobFinishedCallback) {
        handler.post(() -> push.unSubscribeAll(onJobFinishedCallback));
    }

    @Override
    public void updateSettings() {
        handler.post(push::updateSettings);
    }

    @Override
    public void checkToken(final UserTokenManager.LoadTokenListener listener) {
        handler.post(() -> push.checkToken(listener));
    }
}

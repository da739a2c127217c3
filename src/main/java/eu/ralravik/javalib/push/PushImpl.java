/*
 * Keeps a user's push subscriptions in step with a subscription backend. Channel edits change only
 * the user object, and the sync methods first obtain a token from the token manager and then send
 * requests through the subscriber. In every request callback, a failure schedules a resubscribe
 * and a success cancels it. The inner listener classes record each token they receive in
 * lastUsedToken. They also decide what happens when the token changes, or when the token service
 * is unavailable or fails.
 */
package eu.ralravik.javalib.push;

import eu.ralravik.sharedlib.push.NotificationsDisabled;

import java.util.HashSet;
import java.util.Set;

public class PushImpl implements Push {

    private final User user;
    /**
     * Last token delivered to one of this class's listeners; null before the first delivery and
     * after invalidateUserToken.
     */
    private String lastUsedToken;
    private final Subscriber subscriber;
    private final UserTokenManager tokenManager;
    private final ReSubscribeScheduler reSubscribeScheduler;
    /**
     * Provides the disabled events sent along with a full subscribe.
     */
    private NotificationsDisabled notificationsDisabled;

    public PushImpl(User user, Subscriber subscriber, UserTokenManager tokenManager,
                    ReSubscribeScheduler reSubscribeScheduler, NotificationsDisabled notificationsDisabled) {
        this.user = user;
        this.subscriber = subscriber;
        this.tokenManager = tokenManager;
        this.reSubscribeScheduler = reSubscribeScheduler;
        this.notificationsDisabled = notificationsDisabled;
    }

    /**
     * Channel methods only change the user's state; nothing is sent until a sync method such as
     * updateSubscribes or subscribeAll runs.
     */
    @Override
    public boolean hasChannel(String channel) {
        return user.hasChannel(channel);
    }

    @Override
    public void addChannel(Channel channel) {
        user.addChannel(channel);
    }

    @Override
    public void removeChannel(Channel channel) {
        user.removeChannel(channel);
    }

    @Override
    public void removeAllChannelByTag(String tag) {
        user.removeAllChannelByTag(tag);
    }

    @Override
    public void subscribeDisabledChannels(final Set<String> channelsAdded, final Set<String> channelsRemoved) {
        // If the manager reports a changed token instead, the base listener runs a full subscribe
        // in place of this partial request.
        tokenManager.loadFcmToken(new UserTokenManagerListener() {

            @Override
            protected void onFinishedImpl(String token) {
                subscribeDisabledWithToken(token, channelsAdded, channelsRemoved);
            }
        });
    }

    /**
     * Both requests share one callback: a failed call schedules the resubscribe, and a successful
     * call cancels it only while neither call has failed.
     */
    private void subscribeDisabledWithToken(String token,
                                            Set<String> disabledToAdd, Set<String> disabledToRemove) {
        Subscriber.Listener callback = new Subscriber.Listener() {
            private boolean failed;

            @Override
            public void onFailed() {
                failed = true;
                scheduleResubscribe();
            }

            @Override
            public void onSuccess() {
                if (!failed) {
                    cancelScheduledResubscribe();
                }
            }
        };
        // An empty set skips its request. When both sets are empty, nothing is sent and any
        // scheduled resubscribe is left as it was.
        if (!disabledToAdd.isEmpty()) {
            subscriber.subscribeDisable(token, disabledToAdd, callback);
        }

        if (!disabledToRemove.isEmpty()) {
            subscriber.unSubscribeDisable(token, disabledToRemove, callback);
        }
    }

    @Override
    public void updateSubscribes() {
        tokenManager.loadFcmToken(new UserTokenManagerListener() {

            @Override
            protected void onFinishedImpl(String token) {
                subscribeWithToken(token, true);
            }
        });
    }

    @Override
    public String getUserToken() {
        return lastUsedToken;
    }

    @Override
    public void invalidateUserToken() {
        // Clears the cached copy too, so getUserToken returns null until a listener receives a
        // token again.
        lastUsedToken = null;
        tokenManager.invalidateToken();
    }

    @Override
    public void subscribeAll(OnJobFinishedCallback jobFinishedCallback) {
        tokenManager.loadFcmToken(new SubscribeAllUTMListener(jobFinishedCallback));
    }

    private void subscribeAllWithToken(final String token, final OnJobFinishedCallback onJobFinishedCallback) {
        Subscriber.Listener listener = new Subscriber.Listener() {
            @Override
            public void onFailed() {
                scheduleResubscribe();
                onJobFinishedCallback.onFinished();
            }

            @Override
            public void onSuccess() {
                cancelScheduledResubscribe();
                onJobFinishedCallback.onFinished();
            }
        };
        user.notifyPublishFinished();
        Set<Channel> channels = user.getChannels();
        // With no channels, only the token itself is registered; otherwise every channel is sent
        // together with the disabled events.
        if (channels.isEmpty()) {
            subscriber.subscribeToken(token, listener);
        } else {
            subscriber.subscribeAll(token, channels, notificationsDisabled.getDisabledEvents(), listener);
        }
    }

    @Override
    public void unSubscribeAll(OnJobFinishedCallback onJobFinishedCallback) {
        tokenManager.loadFcmToken(new UnSubscribeAllUTMListener(onJobFinishedCallback));
    }

    private void unSubscribeAllWithToken(final String token, final OnJobFinishedCallback onJobFinishedCallback) {
        Subscriber.Listener listener = new Subscriber.Listener() {
            @Override
            public void onFailed() {
                scheduleResubscribe();
                onJobFinishedCallback.onFinished();
            }

            @Override
            public void onSuccess() {
                cancelScheduledResubscribe();
                onJobFinishedCallback.onFinished();
            }
        };
        user.notifyPublishFinished();
        Set<Channel> channels = user.getChannels();
        // Only permanent channels survive. For example, with channels A (permanent) and B, the
        // user keeps just A and A is resubscribed with no disabled events. With no permanent
        // channels, the token is unsubscribed from everything.
        Set<Channel> permanentChannels = new HashSet<Channel>();
        for(Channel channel : channels){
            if (channel.isPermanent()){
                permanentChannels.add(channel);
            }
        }
        // The user's channels are replaced before the request is sent, so non-permanent channels
        // are gone locally even if the request fails.
        user.setChannels(permanentChannels);
        if (permanentChannels.isEmpty()) {
            subscriber.unSubscribeAll(token, listener);
        } else {
            subscriber.subscribeAll(token, permanentChannels, new HashSet<String>(), listener);
        }
    }

    private void subscribeWithToken(String token, boolean notifyUser) {
        Set<Channel> added = user.getAddedChannels();
        Set<Channel> removed = user.getRemovedChannels();
        if (notifyUser) {
            user.notifyPublishFinished();
        }
        // With two requests sharing this callback, a success that arrives after a failure does not
        // cancel the resubscribe scheduled by that failure.
        Subscriber.Listener callback = new Subscriber.Listener() {
            private boolean failed;

            @Override
            public void onFailed() {
                failed = true;
                scheduleResubscribe();
            }

            @Override
            public void onSuccess() {
                if (!failed) {
                    cancelScheduledResubscribe();
                }
            }
        };
        if (!added.isEmpty()) {
            subscriber.subscribe(token, added, callback);
        }
        if (!removed.isEmpty()) {
            subscriber.unSubscribe(token, removed, callback);
        }
    }

    void scheduleResubscribe() {
        reSubscribeScheduler.scheduleResubscribe();
    }

    void cancelScheduledResubscribe() {
        reSubscribeScheduler.cancelScheduledResubscribe();
    }

    @Override
    public void updateSettings() {
        tokenManager.loadFcmToken(new UserTokenManagerListener() {

            @Override
            protected void onFinishedImpl(String token) {
                subscribeSettingsWithToken(token);
            }
        });
    }

    @Override
    public void checkToken(UserTokenManager.LoadTokenListener listener) {
        // The caller's listener is passed through unwrapped, so lastUsedToken is not updated and a
        // changed token triggers no subscribe here.
        tokenManager.loadFcmToken(listener);
    }

    private void subscribeSettingsWithToken(String token) {
        Subscriber.Listener callback = new Subscriber.Listener() {
            @Override
            public void onFailed() {
                scheduleResubscribe();
            }

            @Override
            public void onSuccess() {
                cancelScheduledResubscribe();
            }
        };
        subscriber.subscribeSettings(token, callback);
    }

    /**
     * Shared listener for partial updates: it records the token and runs the subclass action. A
     * changed token gets a full subscribe with the Dummy callback instead, and a failed load
     * schedules a resubscribe.
     */
    private abstract class UserTokenManagerListener implements UserTokenManager.LoadTokenListener {
        @Override
        public final void onFinished(String token) {
            lastUsedToken = token;
            onFinishedImpl(token);
        }

        @Override
        public final void onTokenChanged(String token) {
            lastUsedToken = token;
            subscribeAllWithToken(token, OnJobFinishedCallback.Dummy);
        }

        @Override
        public final void serviceNotAvailable() {
            user.notifyPublishFinished();
        }

        @Override
        public final void onFailed() {
            scheduleResubscribe();
        }

        protected abstract void onFinishedImpl(String token);
    }

    /**
     * Each outcome path ends by calling the job callback once, so a caller waiting on subscribeAll
     * is always told when work stops.
     */
    private final class SubscribeAllUTMListener implements UserTokenManager.LoadTokenListener {
        private final OnJobFinishedCallback onJobFinishedCallback;

        private SubscribeAllUTMListener(OnJobFinishedCallback onJobFinishedCallback) {
            this.onJobFinishedCallback = onJobFinishedCallback;
        }

        @Override
        public final void onFinished(String token) {
            lastUsedToken = token;
            subscribeAllWithToken(token, onJobFinishedCallback);
        }

        @Override
        public final void onTokenChanged(String token) {
            lastUsedToken = token;
            subscribeAllWithToken(token, onJobFinishedCallback);
        }

        @Override
        public final void serviceNotAvailable() {
            user.notifyPublishFinished();
            onJobFinishedCallback.onFinished();
        }

        @Override
        public final void onFailed() {
            scheduleResubscribe();
            onJobFinishedCallback.onFinished();
        }
    }

    /**
     * Like the subscribe-all listener, except that a normally loaded token takes the unsubscribe
     * path. A changed token runs the full subscribe with the new token.
     */
    private final class UnSubscribeAllUTMListener implements UserTokenManager.LoadTokenListener {
        private final OnJobFinishedCallback onJobFinishedCallback;

        private UnSubscribeAllUTMListener(OnJobFinishedCallback onJobFinishedCallback) {
            this.onJobFinishedCallback = onJobFinishedCallback;
        }

        @Override
        public final void onFinished(String token) {
            lastUsedToken = token;
            unSubscribeAllWithToken(token, onJobFinishedCallback);
        }

        @Override
        public final void onTokenChanged(String token) {
            lastUsedToken = token;
            subscribeAllWithToken(token, onJobFinishedCallback);
        }

        @Override
        public final void serviceNotAvailable() {
            user.notifyPublishFinished();
            onJobFinishedCallback.onFinished();
        }

        @Override
        public final void onFailed() {
            scheduleResubscribe();
            onJobFinishedCallback.onFinished();
        }
    }
}

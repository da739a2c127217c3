package eu.ralravik.javalib.push;

import java.util.Set;

/**
 * The user's push subscription: the channels kept on the device and the calls that send them,
 * the disabled events and the settings to the push server under the user's token.
 */
public interface Push {
    /**
     * Takes a channel name; Channel equality goes by name too.
     */
    boolean hasChannel(String channel);

    void addChannel(Channel channel);

    void removeChannel(Channel channel);

    void removeAllChannelByTag(String tag);

    void subscribeDisabledChannels(Set<String> channelsAdded, Set<String> channelsRemoved);

    void updateSubscribes();

    String getUserToken();

    void invalidateUserToken();

    /**
     * The callback hears when the job ends; pass OnJobFinishedCallback.Dummy when nobody waits.
     */
    void subscribeAll(OnJobFinishedCallback jobFinishedCallback);

    void unSubscribeAll(OnJobFinishedCallback onJobFinishedCallback);

    void updateSettings();

    void checkToken(UserTokenManager.LoadTokenListener listener);
}

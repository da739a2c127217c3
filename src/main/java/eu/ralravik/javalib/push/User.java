package eu.ralravik.javalib.push;

import java.util.Set;

/**
 * The channels the user holds, and those added and removed since the server was last told.
 */
public interface User {
    /**
     * Matches by channel name, not by the whole Channel object.
     */
    boolean hasChannel(String channel);

    void addChannel(Channel channel);

    void removeChannel(Channel channel);

    /**
     * Removes every held channel whose tag equals the given one.
     */
    void removeAllChannelByTag(String tag);

    /**
     * The changes were sent: the added and removed sets start again empty.
     */
    void notifyPublishFinished();

    Set<Channel> getChannels();

    void setChannels(Set<Channel> channels);

    Set<Channel> getAddedChannels();

    Set<Channel> getRemovedChannels();

    /**
     * Persists the three sets; UserImpl reads them once when made and writes all three after each
     * change.
     */
    interface DataStorage {
        Set<Channel> getChannels();

        void setChannels(Set<Channel> channels);

        Set<Channel> getAddedChannels();

        void setAddedChannels(Set<Channel> channels);

        Set<Channel> getRemovedChannels();

        void setRemovedChannels(Set<Channel> channels);
    }
}

/*
 * Keeps the user's channels along with the added and removed channels still to be published. The
 * three sets come from storage and are modified directly; each change ends with save, which writes
 * all three back. The getters return copies, so changes made to what they return do not reach this
 * user.
 */
package eu.ralravik.javalib.push;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the channel sets in memory and writes each change through to the storage.
 */
public class UserImpl implements User {
    private final DataStorage dataStorage;
    private final Set<Channel> channels;
    private final Set<Channel> addedChannels;
    private final Set<Channel> removedChannels;

    public UserImpl(DataStorage dataStorage) {
        this.dataStorage = dataStorage;
        channels = dataStorage.getChannels();
        addedChannels = dataStorage.getAddedChannels();
        removedChannels = dataStorage.getRemovedChannels();
    }

    @Override
    public boolean hasChannel(String channel) {
        // Matches by name, the same key Channel.equals and hashCode use.
        for (Channel held : channels) {
            if (held.getName().equals(channel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A channel removed and added again before publishing is no change for the server.
     */
    @Override
    public void addChannel(Channel channel) {
        channels.add(channel);
        if (!removedChannels.remove(channel)) {
            addedChannels.add(channel);
        }
        save();
    }

    @Override
    public void removeChannel(Channel channel) {
        channels.remove(channel);
        // A channel added and then removed before publishing is dropped from added and is not
        // reported as removed.
        if (!addedChannels.remove(channel)) {
            removedChannels.add(channel);
        }
        save();
    }

    @Override
    public void removeAllChannelByTag(String tag) {
        // Loops over the copy from getChannels because removeChannel changes the live set; storage
        // is written once per removed channel.
        for (Channel channel : getChannels()) {
            if (tag.equals(channel.getTag())) {
                removeChannel(channel);
            }
        }
    }

    @Override
    public void notifyPublishFinished() {
        // Clears both pending sets while keeping the channels, so the next publish starts from no
        // changes.
        addedChannels.clear();
        removedChannels.clear();
        save();
    }

    @Override
    public Set<Channel> getChannels() {
        return new HashSet<>(channels);
    }

    @Override
    public void setChannels(Set<Channel> channels) {
        // Replaces only the channel set; the pending added and removed sets stay as they are.
        this.channels.clear();
        this.channels.addAll(channels);
        save();
    }

    @Override
    public Set<Channel> getAddedChannels() {
        return new HashSet<>(addedChannels);
    }

    @Override
    public Set<Channel> getRemovedChannels() {
        return new HashSet<>(removedChannels);
    }

    private void save() {
        dataStorage.setChannels(channels);
        dataStorage.setAddedChannels(addedChannels);
        dataStorage.setRemovedChannels(removedChannels);
    }
}

/*
 * Stores a push user's three channel sets (all, added and removed) as text in the given
 * DataStorage, each set under its own key. write turns a set into lines of name|tag|permanent, and
 * read parses those lines back, in order, into a LinkedHashSet. A null tag is written as an empty
 * field and read back as null.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.User;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the user's channel sets in one DataStorage, a set per key, a line per channel written as
 * name|tag|permanent.
 */
public class UserDataStorage implements User.DataStorage {

    private static final String CHANNELS_KEY = "CHANNELS";
    private static final String ADDED_CHANNELS_KEY = "ADDED_CHANNELS";
    private static final String REMOVED_CHANNELS_KEY = "REMOVED_CHANNELS";

    private final DataStorage dataStorage;

    public UserDataStorage(DataStorage dataStorage) {
        this.dataStorage = dataStorage;
    }

    @Override
    public Set<Channel> getChannels() {
        return read(CHANNELS_KEY);
    }

    @Override
    public void setChannels(Set<Channel> channels) {
        write(CHANNELS_KEY, channels);
    }

    @Override
    public Set<Channel> getAddedChannels() {
        return read(ADDED_CHANNELS_KEY);
    }

    @Override
    public void setAddedChannels(Set<Channel> channels) {
        write(ADDED_CHANNELS_KEY, channels);
    }

    @Override
    public Set<Channel> getRemovedChannels() {
        return read(REMOVED_CHANNELS_KEY);
    }

    @Override
    public void setRemovedChannels(Set<Channel> channels) {
        write(REMOVED_CHANNELS_KEY, channels);
    }

    private Set<Channel> read(String key) {
        Set<Channel> channels = new LinkedHashSet<>();
        // When nothing is stored, "" splits into one empty line; that line has one part and is
        // skipped, so the result is an empty set.
        for (String line : dataStorage.getString(key, "").split("\n")) {
            // A limit of -1 keeps empty fields, so "goals||false" gives three parts, the middle
            // one empty for a null tag.
            String[] parts = line.split("\\|", -1);
            if (parts.length == 3) {
                // parseBoolean is true only for "true", ignoring case; any other text reads as not
                // permanent.
                channels.add(new Channel(parts[0], parts[1].isEmpty() ? null : parts[1], Boolean.parseBoolean(parts[2])));
            }
        }
        return channels;
    }

    private void write(String key, Set<Channel> channels) {
        StringBuilder text = new StringBuilder();
        for (Channel channel : channels) {
            text.append(channel.getName()).append('|')
                    .append(channel.getTag() == null ? "" : channel.getTag()).append('|')
                    .append(channel.isPermanent()).append('\n');
        }
        // Replaces everything stored under the key; an empty set stores "".
        dataStorage.putString(key, text.toString());
    }
}

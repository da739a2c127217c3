package eu.ralravik.javalib.push;

/**
 * A push channel the user subscribes to, such as a starred game or a followed team, known to the
 * server by its name. The tag groups channels of one kind so they can be removed together; a
 * permanent channel stays subscribed when push is switched off.
 */
public class Channel {
    private final String name;
    private final String tag;
    private final boolean permanent;

    public Channel(String name, String tag, boolean permanent) {
        this.name = name;
        this.tag = tag;
        this.permanent = permanent;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public boolean isPermanent() {
        return permanent;
    }

    /**
     * Channels are the same when their names are.
     */
    @Override
    public boolean equals(Object o) {
        // Tag and permanence take no part, so a set holds one channel per name. The name must not
        // be null, because equals and hashCode call it.
        return o instanceof Channel && name.equals(((Channel) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}

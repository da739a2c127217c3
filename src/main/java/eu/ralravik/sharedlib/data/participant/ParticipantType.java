package eu.ralravik.sharedlib.data.participant;

/**
 * Side of a duel, by its feed id (1 home, 2 away).
 */
public enum ParticipantType {
    HOME(1), AWAY(2);

    private final int id;

    ParticipantType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Null for no side.
     */
    public static ParticipantType getById(int id) {
        // Linear scan over two values; any id other than 1 or 2, such as 0, gives null.
        for (ParticipantType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}

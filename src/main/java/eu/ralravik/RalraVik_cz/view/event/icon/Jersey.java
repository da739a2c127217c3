package eu.ralravik.RalraVik_cz.view.event.icon;

/**
 * The leader jerseys of a cycling race, by feed id.
 */
public enum Jersey {
    YELLOW(1), GREEN(2), POLKA_DOT(3), WHITE(4);

    private final int id;

    Jersey(int id) {
        this.id = id;
    }

    /**
     * Null for an unknown id.
     */
    public static Jersey getById(int id) {
        // A linear scan over four values; callers must handle null.
        for (Jersey jersey : values()) {
            if (jersey.id == id) {
                return jersey;
            }
        }
        return null;
    }
}

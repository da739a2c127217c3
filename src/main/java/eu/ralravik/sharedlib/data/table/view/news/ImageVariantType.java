package eu.ralravik.sharedlib.data.table.view.news;

/**
 * The sizes a news image comes in, by the feed's variant id.
 */
public enum ImageVariantType {
    BIG(1), MIDDLE(2), SMALL(3);

    private final int id;

    ImageVariantType(int id) {
        this.id = id;
    }

    /**
     * Null for an unknown id.
     */
    public static ImageVariantType getById(int id) {
        // Ids start at 1, so 0 or any id above 3 gives null.
        for (ImageVariantType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}

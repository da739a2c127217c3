package eu.ralravik.javalib.push.notificationHandler;

/**
 * How a notification shows its images, and how many each layout takes.
 */
public enum ImageLayout {
    /**
     * The first number is the stored id; the second is how many images the layout needs.
     */
    NONE(0, 0),
    BIG_PICTURE(1, 1),
    LARGE_ICON(2, 1),
    LARGE_ICON_AND_BIG_PICTURE(3, 2);

    private final int id;
    private final int imageCount;

    ImageLayout(int id, int imageCount) {
        this.id = id;
        this.imageCount = imageCount;
    }

    /**
     * NONE for an unknown id.
     */
    public static ImageLayout getById(int id) {
        for (ImageLayout layout : values()) {
            if (layout.id == id) {
                return layout;
            }
        }
        return NONE;
    }

    /**
     * Exact match only: LARGE_ICON_AND_BIG_PICTURE accepts 2 images, not 1 or 3.
     */
    public boolean isValid(int imageCount) {
        return this.imageCount == imageCount;
    }
}

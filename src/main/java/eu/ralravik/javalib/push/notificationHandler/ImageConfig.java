package eu.ralravik.javalib.push.notificationHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of a notification (their URLs) and the layout that shows them.
 */
public class ImageConfig {
    /**
     * Shared by all notifications without images: layout NONE, no image URLs.
     */
    public static final ImageConfig EMPTY = new ImageConfig(ImageLayout.NONE, new ArrayList<>(0));

    private final ImageLayout layout;
    private final List<String> images;

    /**
     * The image count can be checked against the layout with ImageLayout.isValid.
     */
    public ImageConfig(ImageLayout layout, List<String> images) {
        this.layout = layout;
        this.images = images;
    }

    public ImageLayout getLayout() {
        return layout;
    }

    public List<String> getImages() {
        return images;
    }
}

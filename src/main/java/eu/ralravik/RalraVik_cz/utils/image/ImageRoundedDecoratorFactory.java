/*
 * Hands out decorators whose corner radius is a quarter of an image's shorter side.
 */
package eu.ralravik.RalraVik_cz.utils.image;

public class ImageRoundedDecoratorFactory {
    private static final float MORE_ROUNDED_RATIO = 0.25f;

    public ImageRoundedDecorator makeMoreRoundedDecorator() {
        return new ImageRoundedDecorator(MORE_ROUNDED_RATIO);
    }
}

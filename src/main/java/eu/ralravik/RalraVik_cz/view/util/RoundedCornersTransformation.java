/*
 * A Picasso transformation that hands each loaded bitmap to the ImageRoundedDecorator and returns
 * the rounded copy. Its cache key includes the decorator's corner radius ratio.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import eu.ralravik.RalraVik_cz.utils.image.ImageRoundedDecorator;

/**
 * Rounds the corners of loaded images as the decorator does.
 */
public class RoundedCornersTransformation implements Transformation {
    private final ImageRoundedDecorator decorator;

    public RoundedCornersTransformation(ImageRoundedDecorator decorator) {
        this.decorator = decorator;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap rounded = decorator.createRoundedBitmap(source);
        // The source is recycled once the rounded copy exists, as Picasso expects when a
        // transformation returns a new bitmap.
        source.recycle();
        return rounded;
    }

    @Override
    public String key() {
        // The ratio in the key keeps images rounded with different ratios apart in Picasso's
        // cache.
        return "rounded-" + decorator.getCornerRadiusRatio();
    }
}

/*
 * Makes copies of bitmaps with rounded corners. createRoundedBitmap paints the source, through a
 * clamped shader, as one rounded rectangle into a new ARGB_8888 bitmap of the same size.
 * createRoundedBitmapDrawable wraps that copy in a RoundedBitmapDrawable for the given resources.
 */
package eu.ralravik.RalraVik_cz.utils.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Rounds an image's corners by a radius that is a part of its shorter side.
 */
public class ImageRoundedDecorator {
    /**
     * Multiplies the shorter side: for example, 0.25 on a 200 by 100 image gives a radius of 25
     * pixels.
     */
    private final float cornerRadiusRatio;

    /**
     * Package-private, so only classes in this package, such as ImageRoundedDecoratorFactory,
     * create it.
     */
    ImageRoundedDecorator(float cornerRadiusRatio) {
        this.cornerRadiusRatio = cornerRadiusRatio;
    }

    public float getCornerRadiusRatio() {
        return cornerRadiusRatio;
    }

    public Bitmap createRoundedBitmap(Bitmap source) {
        // ARGB_8888 keeps an alpha channel, so the corners cut off stay transparent.
        Bitmap rounded = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source pixels inside the shape. CLAMP would matter only beyond the
        // source's edges, which the rectangle never reaches.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = Math.min(source.getWidth(), source.getHeight()) * cornerRadiusRatio;
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return rounded;
    }

    /**
     * The drawable wraps the rounded copy, not the source bitmap.
     */
    public RoundedBitmapDrawable createRoundedBitmapDrawable(Bitmap bitmap, Resources resources) {
        return RoundedBitmapDrawableFactory.create(resources, createRoundedBitmap(bitmap));
    }
}

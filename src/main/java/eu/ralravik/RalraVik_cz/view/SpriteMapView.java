package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;

/**
 * Shows one image of a sprite map: a downloaded bitmap of square images one under the other, the
 * image wanted starting offset pixels from its top.
 */
public class SpriteMapView extends View {
    private final Rect source = new Rect();
    private final Rect destination = new Rect();
    private Bitmap bitmap;
    private int offset;
    private String url;

    /**
     * Picasso keeps its targets weakly, so the view keeps the one of its download.
     */
    private final Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap loaded, Picasso.LoadedFrom from) {
            bitmap = loaded;
            invalidate();
        }

        // On failure the bitmap stays null and nothing is drawn.
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    public SpriteMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(String url, int offset) {
        this.offset = offset;
        // The url must not be null; the same url only moves the offset and starts no new download.
        if (!url.equals(this.url)) {
            this.url = url;
            // The old map is dropped, so the new offset is never drawn from the previous bitmap
            // while loading.
            bitmap = null;
            PicassoCustom.getInstance().getWrapper().load(url, target, url);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // Images are square, so the width is also each image's height; e.g. width 40 and
            // offset 80 give rows 80 to 120, the third image.
            int size = bitmap.getWidth();
            source.set(0, offset, size, offset + size);
            destination.set(0, 0, getWidth(), getHeight());
            // The image is scaled to fill the whole view.
            canvas.drawBitmap(bitmap, source, destination, null);
        }
    }
}

// Stand-in for the support library's RoundedBitmapDrawable: hands on to android.graphics.drawable.BitmapDrawable.
package android.support.v4.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Draws the bitmap with square corners and has no corner radius or circular setting.
 */
public class RoundedBitmapDrawable extends BitmapDrawable {

    RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}

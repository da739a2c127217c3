// Stand-in for the support library's RoundedBitmapDrawableFactory: makes the RoundedBitmapDrawable stand-in.
package android.support.v4.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class RoundedBitmapDrawableFactory {

    public static RoundedBitmapDrawable create(Resources res, Bitmap bitmap) {
        return new RoundedBitmapDrawable(res, bitmap);
    }
}

// Stand-in for the support library's ResourcesCompat (package content.res shrunk to content.a) under its shrunk name f: hands on to Resources.getDrawable.
package android.support.v4.content.a;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class f {

    /** ResourcesCompat.getDrawable */
    public static Drawable a(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}

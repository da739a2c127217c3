// Stand-in for the support library's ContextCompat under its shrunk name b_2: hands on to Context.getDrawable / Context.getColor.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class b_2 {

    /** ContextCompat.getDrawable */
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }

    /** ContextCompat.getColor */
    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}

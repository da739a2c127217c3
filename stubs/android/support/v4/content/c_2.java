// Stand-in for the support library's Loader under its shrunk name c_2: hands on to android.content.Loader.
package android.support.v4.content;

import android.content.Context;
import android.content.Loader;

public class c_2<D> extends Loader<D> {

    public c_2(Context context) {
        super(context);
    }
}

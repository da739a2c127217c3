// Stand-in for ConstraintLayout's Group: hands on to android.view.View.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the real Group, its visibility does not carry over to referenced views.
 */
public class Group extends View {

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

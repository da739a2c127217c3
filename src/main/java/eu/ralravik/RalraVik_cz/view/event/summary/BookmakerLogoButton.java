/*
 * Bet button that shows a bookmaker logo. It inflates its own logo layout and uses the
 * ANDROID_DETAIL origin by default. setImageDrawable places a drawable into the bookmaker_logo
 * image view.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.squareup.picasso.Target;

import eu.ralravik.RalraVik_cz.R;

public class BookmakerLogoButton extends AbstractBetButton {
    /**
     * Construct
     *
     * @param context  Context
     * @param attrs    attrs
     * @param defStyle def style
     */
    public BookmakerLogoButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Construct
     *
     * @param context Context
     * @param attrs   attrs
     */
    public BookmakerLogoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Construct
     *
     * @param context Context object
     */
    public BookmakerLogoButton(Context context) {
        super(context);
    }

    @Override
    protected BookmakerClickOrigin getOrigin() {
        return BookmakerClickOrigin.ANDROID_DETAIL;
    }

    @Override
    protected void initLayout(LayoutInflater layoutInflater) {
        // With attachToRoot true the inflated views are added under this button, where the base
        // setOnClickListener looks for its first child.
        layoutInflater.inflate(R.layout.bookmaker_logo_button_layout, this, true);
    }

    /**
     * Public holder for a Picasso Target, which lets a caller keep a reference to the image load's
     * callback on the button.
     */
    public Target picassoTarget;

    /**
     * The ImageView is looked up on each call and exists only after the constructor has inflated
     * the layout.
     */
    public void setImageDrawable(Drawable d) {
        ((ImageView) findViewById(R.id.bookmaker_logo)).setImageDrawable(d);
    }
}

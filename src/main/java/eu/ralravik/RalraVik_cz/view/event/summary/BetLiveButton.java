package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import eu.ralravik.RalraVik_cz.R;

/**
 * Button for the live betting strip; inflates its custom layout straight into this view.
 */
public class BetLiveButton extends AbstractBetButton {

    /**
     * Construct
     *
     * @param context Context
     * @param attrs   attrs
     * @param defStyle def style
     */
    public BetLiveButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Construct
     *
     * @param context Context
     * @param attrs   attrs
     */
    public BetLiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Construct
     *
     * @param context Context object
     */
    public BetLiveButton(Context context) {
        super(context);
    }

    @Override
    protected BookmakerClickOrigin getOrigin() {
        return BookmakerClickOrigin.ANDROID_LIVE_BETTING_STRIP;
    }

    /**
     * Overrides initLayout directly, so none of the odds button click blocking applies.
     */
    @Override
    protected void initLayout(LayoutInflater layoutInflater) {
        layoutInflater.inflate(R.layout.odds_button_bet_bet_custom_layout, this, true);
    }

}

/*
 * Live odds button that animates each change of value or change direction. The value text and the
 * change arrow fade out and back in together over 600 ms, and the new text or arrow is swapped in
 * at the halfway point, while both are invisible. The first value and first change are shown at
 * once without animation. Each later differing value sets a flag and registers a one-shot pre-draw
 * listener that starts the animation on the next frame. Bet-type labels are ignored, and clicks
 * always use the live betslip origin.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class LiveOddsBetButton extends AbstractOddsBetButton {

    private ImageView oddsChangeArrow;
    private ObjectAnimator oddsValueTextAnimator;
    private ObjectAnimator oddsChangeArrowAnimator;
    private AnimatorSet animation;
    /**
     * -1 means no change has been received yet. 1 shows the up arrow, 2 the down arrow, and any
     * other value clears the arrow.
     */
    private int oddChange = -1;
    private String oddsValueText;
    /**
     * Set when a new value or change arrives and cleared by the pre-draw listener once the
     * animation starts.
     */
    private boolean startAnimatorOnNextDraw;

    ViewTreeObserver.OnPreDrawListener onPreDrawListener;

    public LiveOddsBetButton(Context context) {
        super(context);
    }

    public LiveOddsBetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveOddsBetButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initLayoutImpl(LayoutInflater inflater) {
        inflater.inflate(R.layout.odds_live_button_custom_layout, this, true);
        oddsChangeArrow = (ImageView) findViewById(R.id.odd_change_arrow);
        initAnimation();
    }

    @Override
    protected TextView findOddsValueView() {
        return (TextView) findViewById(R.id.odds_button_custom_layout_textview_oddsValue);
    }

    private void initAnimation() {
        animation = new AnimatorSet();
        // Alpha goes 1 to 0 to 1 over 600 ms, so at 300 ms the views are fully transparent. The
        // half-time listeners swap content at that moment.
        oddsValueTextAnimator = ObjectAnimator.ofFloat(getOddsValueView(), "alpha", 1f, 0f, 1f);
        oddsValueTextAnimator.setDuration(600);
        oddsChangeArrowAnimator = ObjectAnimator.ofFloat(oddsChangeArrow, "alpha", 1f, 0f, 1f);
        oddsChangeArrowAnimator.setDuration(600);
        animation.playTogether(oddsValueTextAnimator, oddsChangeArrowAnimator);
        setAnimationListener();
        // Starts the animation once and removes itself. It returns true so the frame is still
        // drawn. If no animation exists, the flag stays set and the listener stays registered.
        onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (startAnimatorOnNextDraw) {
                    if (animation != null) {
                        getViewTreeObserver().removeOnPreDrawListener(this);
                        startAnimatorOnNextDraw = false;
                        animation.start();
                    }
                }
                return true;
            }
        };
    }

    private void setAnimationListener() {
        // Text and arrow updates are deferred to mid-fade instead of being applied when the
        // setters are called.
        oddsValueTextAnimator.addUpdateListener(new HalfTimeAnimationListener(
                () -> updateTextView()
        ));
        oddsChangeArrowAnimator.addUpdateListener(new HalfTimeAnimationListener(
                () -> setOddChangeArrow()
        ));
    }

    private void setOddChangeArrow() {
        // A "-" value never gets an arrow, whatever the stored change is.
        if ("-".equals(oddsValueText)) {
            oddsChangeArrow.setImageResource(0);
            return;
        }
        switch (oddChange) {
            case 1:
                oddsChangeArrow.setImageResource(R.drawable.fcl_arrow_u);
                break;
            case 2:
                oddsChangeArrow.setImageResource(R.drawable.fcl_arrow_d);
                break;
            default:
                oddsChangeArrow.setImageResource(0);
                break;
        }
    }

    @Override
    public void setOddChange(int oddChange) {
        // The first call shows the arrow right away. A later different value schedules the
        // animation, and the arrow switches at mid-fade. The same value as before only stores it.
        boolean wasOddChange = this.oddChange != -1;
        if (wasOddChange && this.oddChange != oddChange) {
            // Removed first, so a second change before the next draw does not register it twice.
            getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
            getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
            startAnimatorOnNextDraw = true;
        }
        // Stored before the animation runs, so the mid-fade update reads the newest value even if
        // several arrive before the next draw.
        this.oddChange = oddChange;
        if (!wasOddChange) {
            setOddChangeArrow();
        }
    }

    @Override
    public void setBetTypeText(String betType) {
        // no bettype text
    }

    @Override
    public void setBetTypeText(String betType, int width) {
        // no bettype text
    }

    @Override
    public void setOddsTextImpl(String text) {
        boolean wasOddSet = oddsValueText != null;
        // Animates when the text differs or when the inherited oddStateWasChanged flag is set.
        // updateTextView clears that flag once the new state is shown.
        if (wasOddSet && (!oddsValueText.equals(text) || oddStateWasChanged)) {
            // Removed first, so a second change before the next draw does not register it twice.
            getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
            getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
            startAnimatorOnNextDraw = true;
        }
        oddsValueText = text;
        if (!wasOddSet) {
            updateTextView();
        }
    }

    private void updateTextView() {
        TextView tvOddValue = getOddsValueView();
        tvOddValue.setText(oddsValueText);
        // Unavailable odds are struck through. The other paint flags are kept by masking only
        // STRIKE_THRU_TEXT_FLAG.
        tvOddValue.setPaintFlags(oddIsAvailable
                ? (tvOddValue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG)
                : (tvOddValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG));
        oddStateWasChanged = false;
    }

    @Override
    protected BookmakerClickOrigin getOrigin() {
        return BookmakerClickOrigin.ANDROID_LIVE_ODDS_BETSLIP;
    }

    @Override
    protected boolean useBetslip() {
        return true;
    }


    /**
     * Runs its task once per pass, on the first update after half the duration. With 600 ms that
     * is the first frame past 300 ms. valueSet resets whenever play time is back below half, so a
     * restarted animation fires again.
     */
    private static class HalfTimeAnimationListener implements ValueAnimator.AnimatorUpdateListener {

        private final Runnable changeValueRunnable;
        private boolean valueSet;

        private HalfTimeAnimationListener(Runnable changeValueRunnable) {
            this.changeValueRunnable = changeValueRunnable;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            boolean isAfterHalf = valueAnimator.getCurrentPlayTime() > (valueAnimator.getDuration() / 2);
            if (!valueSet && isAfterHalf) {
                valueSet = true;
                changeValueRunnable.run();
            } else {
                if (!isAfterHalf) {
                    valueSet = false;
                }
            }
        }
    }
}

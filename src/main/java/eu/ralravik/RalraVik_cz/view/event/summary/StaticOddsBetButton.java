/*
 * Pre-match odds button that shows a bet-type label above the value and ignores odds changes. When
 * the event has started its clicks report the expired betslip origin. Whether it uses a betslip
 * follows the bookmaker row and is false when no row is set.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;

public class StaticOddsBetButton extends AbstractOddsBetButton {

    private TextView tvBetType;
    private boolean eventStarted;

    public StaticOddsBetButton(Context context) {
        super(context);
    }

    public StaticOddsBetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaticOddsBetButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        findOddsDelimiterView();
    }

    @Override
    protected void initLayoutImpl(LayoutInflater inflater) {
        inflater.inflate(R.layout.odds_button_custom_layout, this, true);
        tvBetType = (TextView) findViewById(R.id.odds_button_custom_layout_textview_bettype);
    }

    @Override
    protected TextView findOddsValueView() {
        return (TextView) findViewById(R.id.odds_button_custom_layout_textview_oddsValue);
    }

    private View findOddsDelimiterView() {
        return findViewById(R.id.odds_delimiter_view);
    }

    @Override
    public void setBetTypeText(String betType) {
        tvBetType.setText(betType);
        tvBetType.setGravity(Gravity.CENTER);
    }

    /**
     * The width is in pixels and is written straight into the label's layout params, for example
     * TWP_BET_TYPE_SIZE for TWP rows.
     */
    @Override
    public void setBetTypeText(String betType, int width) {
        setBetTypeText(betType);
        tvBetType.getLayoutParams().width = width;
        tvBetType.setGravity(Gravity.CENTER);
    }

    @Override
    protected void setOddsTextImpl(String oddsValueText) {
        getOddsValueView().setText(oddsValueText);
    }

    @Override
    public void setOddChange(int oddsChange) {
        /* intentionally blank */
    }

    @Override
    protected BookmakerClickOrigin getOrigin() {
        // setEventHasStarted is called in EventSummaryViewFiller when the stage is not scheduled.
        // Those clicks report the expired betslip origin.
        return eventStarted ? BookmakerClickOrigin.ANDROID_BETSLIP_EXPIRED : BookmakerClickOrigin.ANDROID_BETSLIP;
    }

    @Override
    protected boolean useBetslip() {
        BookmakerRow bookmakerRow = getBookmakerRow();
        return bookmakerRow != null && bookmakerRow.useBetslip();
    }

    public void setEventHasStarted(boolean eventStarted) {
        this.eventStarted = eventStarted;
    }
}

package eu.ralravik.RalraVik_cz.view.event.summary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;

/**
 * Bet button showing an odds value; clicks are blocked while the odd is "-" or the affiliate
 * config flag is off.
 */
abstract class AbstractOddsBetButton extends AbstractBetButton implements OddsBetButton {

    /**
     * affiliate enabled
     */
    private boolean affiliateEnabled = Config.getBool(Keys.DETAIL_ODDS_AFFILIATE_ENABLE);

    /**
     * type of bet
     */
    private int betType;

    /**
     * on click enable
     */
    private boolean onClickEnabled = true;

    /**
     * outcome
     */
    private String outcome = null;

    /**
     * whether odd is available at the moment
     */
    protected boolean oddIsAvailable = false;

    /**
     * whether state of odd was changed
     */
    protected boolean oddStateWasChanged = false;

    /**
     * Construct
     *
     * @param context  Context
     * @param attrs    attrs
     * @param defStyle def style
     */
    public AbstractOddsBetButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Construct
     *
     * @param context Context
     * @param attrs   attrs
     */
    public AbstractOddsBetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Construct
     *
     * @param context Context object
     */
    public AbstractOddsBetButton(Context context) {
        super(context);
    }

    @Override
    public void setOddIsAvailable(boolean oddIsAvailable) {
            // The change flag is set only on a real transition and is never cleared here;
            // subclasses read and reset it.
            if (oddIsAvailable != this.oddIsAvailable) {
                this.oddIsAvailable = oddIsAvailable;
                oddStateWasChanged = true;
            }
    }

    /**
     * Odds value view object which will be used to access the view.
     */
    private TextView oddsValueView;

    /**
     * Returns odds value view object
     *
     * @return View object
     */
    final protected TextView getOddsValueView() {
        // Re-resolves the view lazily if it is read before initLayout has stored it.
        if (oddsValueView == null) {
            oddsValueView = findOddsValueView();
        }
        return oddsValueView;
    }

    @Override
    public final void setSelected(boolean selected) {
        // Swaps the background before calling super so the drawable matches the new selected
        // state.
        if (selected) {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.odds_background_button_selected_color));
        } else {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.odds_background_button_color));
        }
        super.setSelected(selected);
    }

    /**
     * Final so every subclass goes through the touch blocking below; subclasses supply
     * initLayoutImpl instead.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    final protected void initLayout(LayoutInflater layoutInflater) {
        initLayoutImpl(layoutInflater);
        oddsValueView = findOddsValueView();
        View content = getChildAt(0);
        if (content != null) {
            // Returning true consumes the touch, so the first child never sees a click while the
            // odd is "-" or affiliate is disabled.
            content.setOnTouchListener((view, motionEvent) -> !onClickEnabled || !affiliateEnabled);
        }

    }

    @Override
    public final void setBetType(int betType) {
        this.betType = betType;
    }

    /**
     * Returns bet type
     * @return The bet type
     */
    @Override
    public final int getBetType() {
        return betType;
    }

    @Override
    public void setOutcomeForUrl(String outcome) {
        this.outcome = outcome;
    }

    @Override
    final public void setOddsValue(String value) {
        // "-" marks a missing odd and disables clicks; a null value throws here.
        onClickEnabled = !value.equals("-");
        setOddsTextImpl(value);
    }

    @Override
    final public Uri getUrl(BookmakerClickOrigin origin) {
        BookmakerRow bookmakerRow = getBookmakerRow();
        // Without betslip this is the plain bookmaker link, with its own null-row handling; the
        // betslip path assumes a non-null row.
        if (!useBetslip()) {
            return super.getUrl(origin);
        }
        final String eventStageType = String.valueOf(bookmakerRow.getEventStageType());
        final String startTime = String.valueOf(bookmakerRow.getEventStartTime());

        final String eventNoDuelId;
        final String eventMain;
        // For a duel the event id is the main id; otherwise the no-duel id is main and the event
        // id goes in the second slot.
        if (bookmakerRow.isEventDuel()) {
            eventMain = bookmakerRow.getEventId();
            eventNoDuelId = null;
        } else {
            eventMain = bookmakerRow.getEventNoDuelId();
            eventNoDuelId = bookmakerRow.getEventId();
        }

        if (origin == null) {
            origin = getOrigin();
        }

        int bookmakerId = bookmakerRow.getBookmakerId();
        int sportId = bookmakerRow.sportId();

        Analytics.getInstance().trackClickOdd(sportId,
                origin.getFrom(),
                bookmakerId,
                Config.getInt(Keys.PROJECT_ID),
                Config.get(Keys.GEO_IP));

        // An explicit outcome wins; otherwise the bet type number is sent, e.g. bet type 2 gives
        // "2".
        final String outcome = this.outcome != null ? this.outcome : String.valueOf(betType);
        return BookmakerUriFactory.Companion.getINSTANCE().create(
                bookmakerId,
                sportId,
                origin,
                eventMain,
                eventNoDuelId,
                outcome,
                startTime,
                eventStageType
        );
    }

    /**
     * Returns whether use betslip to get url
     *
     * @return true if use, otherwise false
     */
    abstract protected boolean useBetslip();

    /**
     * Find odds value view object
     *
     * @return View object
     */
    abstract protected TextView findOddsValueView();

    /**
     * init layout for concrete button implementation.
     *
     * @param layoutInflater LayoutInflater
     */
    abstract protected void initLayoutImpl(LayoutInflater layoutInflater);

    /**
     * Sets odds text
     * @param text The odds text
     */
    abstract protected void setOddsTextImpl(String text);

    /**
     * Returns origin
     *
     * @return origin
     */
    @Override
    abstract protected BookmakerClickOrigin getOrigin();
}

/*
 * Wraps an event, its bookmaker's odds data and the bookmaker, and exposes them through getters
 * for a view filler to draw the summary's odds box. The constructor hands the finished row to its
 * filler, so the filler later reads everything it draws through this row, and fillView simply
 * delegates to it. The four odds slots, 0 to 3, each give a formatted value, whether they are
 * available and their change.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import android.view.View;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.Bookmaker;
import eu.ralravik.RalraVik_cz.data.EventBookmakerModel;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.Locale;

/**
 * The odds box of an event's summary: the main bookmaker's four odds slots of the event, shown by
 * its view filler.
 */
public class BookmakerRow {
    private final EventModel eventModel;
    private final EventBookmakerModel bookmakerModel;
    private final Bookmaker bookmaker;
    private final BookmakerRowViewFiller viewFiller;
    private final boolean liveBetButtonEnabled;

    public BookmakerRow(EventModel eventModel, EventBookmakerModel bookmakerModel, Bookmaker bookmaker,
                        BookmakerRowViewFiller viewFiller, boolean liveBetButtonEnabled) {
        this.eventModel = eventModel;
        this.bookmakerModel = bookmakerModel;
        this.bookmaker = bookmaker;
        this.viewFiller = viewFiller;
        this.liveBetButtonEnabled = liveBetButtonEnabled;
        // This runs after every field is assigned, so the filler never sees the row with null
        // fields; moving it earlier would break any filler that reads the row right away.
        viewFiller.setBookmakerRow(this);
    }

    public View fillView(TabFragment.DetailTabSettings settings) {
        return viewFiller.fillView(settings);
    }

    public int getBookmakerId() {
        return bookmaker.getBookmakerId();
    }

    public Bookmaker.BetType getBetType() {
        return bookmaker.getBetType();
    }

    public int sportId() {
        return eventModel.sportId;
    }

    public int getEventStage() {
        return eventModel.stage;
    }

    public int getEventStageType() {
        return eventModel.stageType;
    }

    public int getEventStartTime() {
        return eventModel.startTime;
    }

    public boolean isEventDuel() {
        return eventModel.isDuel();
    }

    public String getEventId() {
        return eventModel.id;
    }

    public String getEventNoDuelId() {
        return eventModel.getNoDuelId();
    }

    /**
     * Read from config on each call rather than stored, so a changed config value takes effect on
     * the next fill.
     */
    public boolean useBetslip() {
        return Config.getBool(Keys.DETAIL_ODDS_BETSLIP_ENABLE);
    }

    public boolean hasLiveBetButton() {
        // Both the constructor's flag and the event's own check must be true.
        return liveBetButtonEnabled && eventModel.showLiveBettingButton();
    }

    public String odd0() {
        return odd(0);
    }

    public String odd1() {
        return odd(1);
    }

    public String odd2() {
        return odd(2);
    }

    public String odd3() {
        return odd(3);
    }

    public boolean odd0Available() {
        return bookmakerModel.isAvailable(0);
    }

    public boolean odd1Available() {
        return bookmakerModel.isAvailable(1);
    }

    public boolean odd2Available() {
        return bookmakerModel.isAvailable(2);
    }

    public boolean odd3Available() {
        return bookmakerModel.isAvailable(3);
    }

    public int odd0Change() {
        return bookmakerModel.getChange(0);
    }

    public int odd1Change() {
        return bookmakerModel.getChange(1);
    }

    public int odd2Change() {
        return bookmakerModel.getChange(2);
    }

    public int odd3Change() {
        return bookmakerModel.getChange(3);
    }

    public int oddsWinner() {
        return eventModel.oddsWinner;
    }

    public boolean oddsWinnerFilled() {
        return eventModel.oddsWinnerFilled;
    }

    /**
     * Decimal odds with two places, "-" for a slot without a value.
     */
    private String odd(int slot) {
        // Slots are read straight from the bookmaker model; the row keeps no copy of its own.
        double value = bookmakerModel.getValue(slot);
        // Locale.US keeps a dot as the decimal separator whatever the device locale, so 1.5
        // becomes "1.50". A value of zero or below shows "-".
        return value > 0 ? String.format(Locale.US, "%.2f", value) : "-";
    }

    /**
     * Implementations get their row once, through setBookmakerRow, before fillView is called.
     */
    public interface BookmakerRowViewFiller {
        void setBookmakerRow(BookmakerRow bookmakerRow);

        View fillView(TabFragment.DetailTabSettings settings);

        ViewFiller.ViewModel viewModel();
    }
}

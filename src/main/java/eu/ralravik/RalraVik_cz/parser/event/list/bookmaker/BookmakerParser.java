/*
 * Collects one bookmaker's odds and live-in-offer flag from a stream of name/value parameters into
 * an EventModel, then turns them into display slots and a summary row. parse is called once per
 * parameter. A bookmaker-id parameter decides whether the parameters after it are kept, and it is
 * kept only when it equals the configured main bookmaker. Each availability parameter moves a
 * shared outcome cursor forward, and the value and change parameters after it write into that
 * cursor's slot, so availability has to arrive first for each outcome. endFeed runs after the last
 * parameter and builds the bookmaker model and the summary row.
 */
package eu.ralravik.RalraVik_cz.parser.event.list.bookmaker;

import android.view.View;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.Bookmaker;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.event.summary.EventSummaryViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.Odds.Change;
import eu.ralravik.javalib.data.event.Odds.Outcome;
import eu.ralravik.javalib.data.event.Odds.Types;
import eu.ralravik.sharedlib.utils.NumberUtils;

public class BookmakerParser {
    /**
     * Configured bookmaker whose parameters are kept; it is read in the constructor and read again
     * in startParse so each feed sees the current setting.
     */
    private int mainBookmakerId;
    /**
     * Gate set by the most recent live-in-offer bookmaker id; a status parameter is applied only
     * while this is true.
     */
    private boolean parseLiveInOffer;
    /**
     * Gate set by the most recent odds bookmaker id; availability, value and change parameters are
     * ignored while this is false.
     */
    private boolean parseOdds;
    /**
     * Cursor into the outcome arrays: -1 at the start of each odds bookmaker block, and each
     * availability parameter advances it, so the first outcome lands at 0.
     */
    private int outcomeIndex;

    public BookmakerParser() {
        mainBookmakerId = Config.getInt(Keys.BOOKMAKER_ID);
        parseLiveInOffer = false;
        parseOdds = false;
        outcomeIndex = -1;
    }

    /**
     * Clears display slots 0 to 3 to zero odds, no change and not available, then places each
     * parsed outcome into a slot. For BT_1x2, X goes to slot 0, 1 to slot 1 and 2 to slot 2. For
     * BT_12, 1 goes to slot 0 and 2 to slot 2, so slot 1 stays cleared.
     */
    private static void prepareBookmakerModel(EventModel eventModel) {
        eventModel.bookmakerModel.setOutcome(0, 0d, 0, false);
        eventModel.bookmakerModel.setOutcome(1, 0d, 0, false);
        eventModel.bookmakerModel.setOutcome(2, 0d, 0, false);
        eventModel.bookmakerModel.setOutcome(3, 0d, 0, false);

        // For an unknown betting type the slots stay cleared and the bookmaker id is not copied.
        if (eventModel.oddsBettingType != Types.UNKNOWN) {
            for(Outcome o : eventModel.oddsBettingType.outcomeTypes()) {
                // The arrays are created only by the first kept availability parameter, so null
                // means no odds arrived for the main bookmaker; the bookmaker id below is still
                // copied.
                if (eventModel.oddsOutcomeAvailable == null) {
                    // nothing available
                    break;
                }
                int bookmakerModelPos;
                // This local shadows the cursor field and is the outcome's position in the betting
                // type's list. It is used as the index into the parsed arrays, which
                // initializeOutcomes sized from that same list.
                int outcomeIndex = eventModel.oddsBettingType.outcomeIndex(o);
                switch (eventModel.oddsBettingType.type()) {
                    case BT_1x2:
                        if (o == Outcome.O_1) {
                            bookmakerModelPos = 1;
                        } else if (o == Outcome.O_2) {
                            bookmakerModelPos = 2;
                        } else if (o == Outcome.O_X) {
                            bookmakerModelPos = 0;
                        } else {
                            bookmakerModelPos = -1;
                        }
                        break;
                    case BT_12:
                        if (o == Outcome.O_1) {
                            bookmakerModelPos = 0;
                        } else if (o == Outcome.O_2) {
                            bookmakerModelPos = 2;
                        } else {
                            bookmakerModelPos = -1;
                        }
                        break;
                    case BT_TWP_RACE:
                    case BT_TWP:
                    case BT_TW:
                        if(o == Outcome.WINNER) {
                            bookmakerModelPos = 1;
                        } else if(o == Outcome.TOP_5 || o == Outcome.TOP_3) {
                            bookmakerModelPos = 0;
                        } else {
                            // Outcomes of these race types other than winner and top places fall
                            // back to their list position as the slot.
                            bookmakerModelPos = outcomeIndex;
                        }
                        break;
                    default:
                        bookmakerModelPos = outcomeIndex;
                        break;
                }
                // Skips outcomes missing from the type's list (index -1) and any index past an
                // array's end, so those slots keep their cleared values.
                if (outcomeIndex != -1 && outcomeIndex < eventModel.oddsOutcomeAvailable.length && outcomeIndex < eventModel.oddsOutcomeValue.length && outcomeIndex < eventModel.oddsOutcomeChange.length) {
                    double value = eventModel.oddsOutcomeValue[outcomeIndex];
                    boolean available = eventModel.oddsOutcomeAvailable[outcomeIndex];
                    Change c = eventModel.oddsOutcomeChange[outcomeIndex];
                    // 1 = arrow up, 2 = arrow down, 0 = no change
                    int change = c == Change.UP ? 1 : c == Change.DOWN ? 2 : 0;
                    eventModel.bookmakerModel.setOutcome(bookmakerModelPos, value, change, available);
                }
            }
            // Records which bookmaker supplied the odds placed above.
            eventModel.bookmakerModel.bookmakerId = eventModel.oddsBookmakerId;
        }
    }

    /**
     * For an unknown betting type this returns the sport's main bookmaker. Otherwise it returns a
     * new Bookmaker carrying the odds' bookmaker id. Its bet type is set only for 1x2 and the two
     * TWP variants; other types keep whatever a new Bookmaker holds.
     */
    public static Bookmaker getBookmaker(EventModel eventModel) {
        Bookmaker bookmaker;
        if (eventModel.oddsBettingType == Types.UNKNOWN) {
            bookmaker = Sports.getById(eventModel.sportId).getMainBookmaker();
        } else {
            bookmaker = new Bookmaker();
            switch(eventModel.oddsBettingType.type()) {
                case  BT_1x2:
                    bookmaker.setBetType(Bookmaker.BetType.T1X2.id);
                    break;
                case BT_TWP:
                case BT_TWP_RACE:
                    bookmaker.setBetType(Bookmaker.BetType.TWP.id);
                    break;
            }
            bookmaker.setBookmakerId(eventModel.oddsBookmakerId);
        }
        return bookmaker;
    }

    /**
     * Call before each feed so a changed bookmaker setting takes effect for that feed's gating.
     */
    public void startParse() {
        mainBookmakerId = Config.getInt(Keys.BOOKMAKER_ID);
    }

    public void parse(String paramName, String paramValue, EventModel eventModel) {
        // Names that getByIdent does not recognise give null and are ignored.
        ParsedKeys key = ParsedKeys.getByIdent(paramName);
        if (key != null) {
            switch (key) {
                case ODD_BOOKMAKER_ID:
                    parseOddsBookmakerId(paramValue);
                    break;

                case ODD_OUTCOME_AVAILABLE:
                    parseOutcomeIsAvailable(paramValue, eventModel);
                    break;

                case ODD_OUTCOME_VALUE:
                    parseOutcomeValue(paramValue, eventModel);
                    break;

                case ODD_OUTCOME_CHANGE:
                    parseOutcomeChange(paramValue, eventModel);
                    break;

                case LIVE_IN_OFFER_BOOKMAKER_ID:
                    parseLiveInOfferBookmakerId(paramValue);
                    break;

                case LIVE_IN_OFFER_STATUS:
                    parseLiveInOffer(paramValue, eventModel);
                    break;
            }
        }
    }

    private void parseLiveInOfferBookmakerId(String paramValue) {
        // Each live-in-offer bookmaker id replaces the flag, so a status counts only when the
        // latest id matches the main bookmaker.
        parseLiveInOffer = NumberUtils.parseIntSafe(paramValue) == mainBookmakerId;
    }

    private void parseLiveInOffer(String paramValue, EventModel eventModel) {
        if (parseLiveInOffer) {
            int status = NumberUtils.parseIntSafe(paramValue);
            // Only status 1 marks the event live in offer; any other kept status sets it false.
            eventModel.liveInOffer = status == 1;
        }
    }

    private void parseOddsBookmakerId(String paramValue) {
        parseOdds = NumberUtils.parseIntSafe(paramValue) == mainBookmakerId;
        // Resets the cursor so this bookmaker's first availability parameter writes index 0.
        outcomeIndex = -1;
    }

    private void parseOutcomeIsAvailable(String paramValue, EventModel eventModel) {
        if (!parseOdds || eventModel.oddsBettingType == Types.UNKNOWN) {
            return;
        }

        // Allocates the arrays on first use, so they stay null when no availability parameter is
        // kept.
        initializeOutcomes(eventModel);
        // The cursor is advanced before writing: the first availability goes to index 0, the
        // second to 1.
        outcomeIndex++;

        // Outcomes beyond the type's outcome count still advance the cursor but are dropped.
        if (outcomeIndex < eventModel.oddsOutcomeAvailable.length) {
            eventModel.oddsOutcomeAvailable[outcomeIndex] = NumberUtils.parseIntSafe(paramValue) == 1;
        }
    }

    private void parseOutcomeValue(String paramValue, EventModel eventModel) {
        // Writes into the slot chosen by the latest availability parameter; an unparseable value
        // stores 0.0.
        if (!parseOdds || eventModel.oddsBettingType == Types.UNKNOWN || outcomeIndex >= eventModel.oddsOutcomeValue.length) {
            return;
        }
        eventModel.oddsOutcomeValue[outcomeIndex] = NumberUtils.parseDoubleSafe(paramValue, 0.0);
    }

    private void parseOutcomeChange(String paramValue, EventModel eventModel) {
        if (!parseOdds || eventModel.oddsBettingType == Types.UNKNOWN || outcomeIndex >= eventModel.oddsOutcomeChange.length) {
            return;
        }
        // Stores the change mark for the current outcome; prepareBookmakerModel later maps UP and
        // DOWN to arrows.
        eventModel.oddsOutcomeChange[outcomeIndex] = Change.getFromMark(paramValue);
    }

    /**
     * Allocates once per model, sized by the betting type's outcome count; for example, a type
     * with three outcomes gets three-element value, availability and change arrays.
     */
    private void initializeOutcomes(EventModel eventModel) {
        if (eventModel.oddsOutcomeAvailable == null) {
            int outcomeCount = eventModel.oddsBettingType.outcomeTypes().size();
            eventModel.oddsOutcomeValue = new double[outcomeCount];
            eventModel.oddsOutcomeAvailable = new boolean[outcomeCount];
            eventModel.oddsOutcomeChange = new Change[outcomeCount];
        }
    }

    /**
     * Must run after every parameter has been parsed: it fills the display slots first, then
     * builds the summary row from them.
     */
    public void endFeed(EventModel eventModel) {
        prepareBookmakerModel(eventModel);

        Bookmaker bookmaker = getBookmaker(eventModel);

        eventModel.getSummaryModel().bookmakerInfo = new BookmakerRow(
                eventModel,
                eventModel.bookmakerModel,
                bookmaker,
                new BookmakerRow.BookmakerRowViewFiller() {
                    // Filled through setBookmakerRow by the row this filler is passed to, and read
                    // when the view is filled.
                    BookmakerRow bookmakerRow;

                    @Override
                    public void setBookmakerRow(BookmakerRow bookmakerRow) {
                        this.bookmakerRow = bookmakerRow;
                    }

                    @Override
                    public View fillView(TabFragment.DetailTabSettings settings) {
                        // Uses the settings' inflater, recycled view and parent to build the
                        // bookmaker view for the stored row.
                        return EventSummaryViewFiller.fillBookmakerView(settings.inflater(), settings.convertView(), settings.parent(), bookmakerRow, false);
                    }

                    @Override
                    public ViewFiller.ViewModel viewModel() {
                        throw new RuntimeException();
                    }
                },
                false
        );
    }
}

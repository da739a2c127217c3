package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.javalib.data.event.Odds;

import java.util.Locale;

/**
 * The list odds of an event: the main bookmaker's odds of home (1), draw (X) and away (2) in the
 * chosen odds format, null for an outcome without an available odd. The result is reused by the
 * next transform.
 */
public class OddsModelTransformer implements ModelTransformer<EventModel, Odds.OddsModel> {
    private EventModel eventModel;
    /**
     * One model serves all events. Its answers read eventModel at call time, so they change with
     * the next transform.
     */
    private final Odds.OddsModel oddsModel = new Odds.OddsModel() {
        @Override
        public String odd1() {
            return odd(Odds.Outcome.O_1);
        }

        @Override
        public String oddX() {
            return odd(Odds.Outcome.O_X);
        }

        @Override
        public String odd2() {
            return odd(Odds.Outcome.O_2);
        }

        @Override
        public boolean hasDraw() {
            // A draw exists whenever the betting type has an X outcome, whether or not its odd is
            // available.
            return eventModel.oddsBettingType.outcomeIndex(Odds.Outcome.O_X) != -1;
        }

        @Override
        public int winner() {
            // Returns 0 while no winner is filled in.
            return eventModel.oddsWinnerFilled ? eventModel.oddsWinner : 0;
        }
    };

    @Override
    public Odds.OddsModel transform(EventModel source) {
        eventModel = source;
        return oddsModel;
    }

    @Override
    public void recycle() {
        eventModel = null;
    }

    private String odd(Odds.Outcome outcome) {
        int index = eventModel.oddsBettingType.outcomeIndex(outcome);
        // An unknown outcome, a missing or too short availability array, or an unavailable outcome
        // all give null.
        if (index == -1 || eventModel.oddsOutcomeAvailable == null || index >= eventModel.oddsOutcomeAvailable.length
                || !eventModel.oddsOutcomeAvailable[index]) {
            return null;
        }
        // Locale.US keeps a decimal point on any device language. For example, 1.5 becomes "1.50"
        // before the odds format is applied.
        return OddsFormater.getFormatedOdd(String.format(Locale.US, "%.2f", eventModel.oddsOutcomeValue[index]));
    }
}

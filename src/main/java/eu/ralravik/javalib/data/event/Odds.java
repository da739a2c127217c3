package eu.ralravik.javalib.data.event;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Odds of an event: the betting types, their outcomes in feed order and the marks of an odds
 * change.
 */
public final class Odds {

    private Odds() {
    }

    /**
     * Direction of the last change of an odd; the feed marks it "u" (up) or "d" (down).
     */
    public enum Change {
        UP("u"), DOWN("d");

        private final String mark;

        Change(String mark) {
            this.mark = mark;
        }

        /**
         * Null for no change (any other mark).
         */
        public static Change getFromMark(String mark) {
            for (Change change : values()) {
                // The comparison is called on the enum's mark, so a null mark gives null rather
                // than an exception.
                if (change.mark.equals(mark)) {
                    return change;
                }
            }
            return null;
        }
    }

    public enum Outcome {
        O_1, O_X, O_2, WINNER, TOP_3, TOP_5
    }

    public interface Type {
        /**
         * The outcomes in the order the feed sends them.
         */
        List<Outcome> outcomeTypes();

        /**
         * Gives -1 for an outcome the type does not have. For example, BT_12 gives 1 for O_2.
         */
        int outcomeIndex(Outcome outcome);

        Types type();
    }

    public enum Types implements Type {
        /**
         * Has no outcomes, so outcomeIndex is always -1.
         */
        UNKNOWN(),
        BT_1x2(Outcome.O_1, Outcome.O_X, Outcome.O_2),
        BT_12(Outcome.O_1, Outcome.O_2),
        BT_TWP(Outcome.WINNER, Outcome.TOP_3),
        BT_TWP_RACE(Outcome.WINNER, Outcome.TOP_5),
        BT_TW(Outcome.WINNER);

        private final List<Outcome> outcomes;

        Types(Outcome... outcomes) {
            // Callers cannot change the outcome list.
            this.outcomes = Collections.unmodifiableList(Arrays.asList(outcomes));
        }

        @Override
        public List<Outcome> outcomeTypes() {
            return outcomes;
        }

        @Override
        public int outcomeIndex(Outcome outcome) {
            return outcomes.indexOf(outcome);
        }

        @Override
        public Types type() {
            return this;
        }
    }

    /**
     * The odds a list row shows: the three outcomes 1, X and 2 and the winning one.
     */
    public interface OddsModel {
        String odd1();

        String oddX();

        String odd2();

        boolean hasDraw();

        /**
         * 1 home, 2 away, 3 draw, 0 none.
         */
        int winner();
    }
}

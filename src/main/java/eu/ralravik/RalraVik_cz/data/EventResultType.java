package eu.ralravik.RalraVik_cz.data;

/**
 * The scores an event keeps per side: current, full time, the parts (periods, sets) and their
 * tie-breaks, and sport-specific ones.
 */
public enum EventResultType {
    CURRENT,
    FULL_TIME,
    /**
     * Only PART_1 to PART_9 are set scores. The _EX tie-break parts, PART_X and every other type
     * are not.
     */
    PART_1(true), PART_2(true), PART_3(true), PART_4(true), PART_5(true),
    PART_6(true), PART_7(true), PART_8(true), PART_9(true),
    PART_1_EX, PART_2_EX, PART_3_EX, PART_4_EX, PART_5_EX,
    PART_X,
    GAME,
    GAMES_IN_LAST_SET,
    PESAPALLO_SECOND_HALF,
    PESAPALLO_PENALTIES,
    HITS,
    ERRORS,
    GOLF_FINAL,
    MMA_FINAL_RESULT,
    CRICKET_DECLARED_FIRST_INNING,
    CRICKET_DECLARED_SECOND_INNING;

    private final boolean setScore;

    /**
     * Constants declared without an argument get false here.
     */
    EventResultType() {
        this(false);
    }

    EventResultType(boolean setScore) {
        this.setScore = setScore;
    }

    /**
     * True for the scores of the parts (sets) in their order.
     */
    public boolean isSetScore() {
        return setScore;
    }
}

package eu.ralravik.RalraVik_cz.data;

/**
 * Whether an event is yet to start, running or over, by feed id.
 */
public enum EventStageType {
    /**
     * These ids equal the first three EventStage ids, but the two enums are separate types.
     */
    scheduled(1), live(2), finished(3);

    private final int id;

    EventStageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Null for an unknown id.
     */
    public static EventStageType getById(int id) {
        for (EventStageType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}

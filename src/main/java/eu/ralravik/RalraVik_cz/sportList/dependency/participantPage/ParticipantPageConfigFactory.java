package eu.ralravik.RalraVik_cz.sportList.dependency.participantPage;

/**
 * Participant page configurations.
 */
public final class ParticipantPageConfigFactory {
    /**
     * Holds only the enum and is never instantiated.
     */
    private ParticipantPageConfigFactory() {
    }

    /**
     * Which events a participant page lists.
     */
    public enum ConfigType {
        RESULTS, FIXTURES
    }
}

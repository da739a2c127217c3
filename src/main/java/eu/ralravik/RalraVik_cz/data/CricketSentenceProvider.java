package eu.ralravik.RalraVik_cz.data;

/**
 * Makes the sentence a cricket row shows under the score ("Team needs 20 runs").
 */
public interface CricketSentenceProvider {
    /**
     * Gets the whole EventModel, so an implementation may read any of its fields.
     */
    String build(EventModel eventModel);
}

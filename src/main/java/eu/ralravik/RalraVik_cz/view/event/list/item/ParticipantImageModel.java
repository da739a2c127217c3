package eu.ralravik.RalraVik_cz.view.event.list.item;

/**
 * The logo name that ParticipantImageFiller shows.
 */
public interface ParticipantImageModel {
    /**
     * Null when the participant has no image.
     */
    String getImageName();
}

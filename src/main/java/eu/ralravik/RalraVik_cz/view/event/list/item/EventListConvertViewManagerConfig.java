package eu.ralravik.RalraVik_cz.view.event.list.item;

/**
 * How a list's event rows look: the list's day and tab, whether rows have the My Games star,
 * whether start times come with their date (lists of several days) and whether the list is a
 * participant page.
 */
public interface EventListConvertViewManagerConfig {
    /**
     * When false, StartTimeFiller hides the star view of each row.
     */
    boolean hasMyGamesIcon();

    boolean isStartTimeWithDate();
}

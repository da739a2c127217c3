package eu.ralravik.RalraVik_cz.view.event.list.item.section;

/**
 * The header of one day in a list of several days.
 */
public interface DaySectionModel {
    /**
     * A time of the day, UTC seconds.
     */
    int getDayTime();
}

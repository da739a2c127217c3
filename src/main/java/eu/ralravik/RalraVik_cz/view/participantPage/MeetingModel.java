/*
 * Read-only header view model exposing title, flag, time text and clickability.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

public interface MeetingModel {

    String getTitle();

    int getFlag();

    String getTime();

    boolean isHeaderClickable();
}

package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.FilterType;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfigFactory;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.javalib.utils.filter.CollectionFilter;
import eu.ralravik.javalib.utils.sort.ListSort;

/**
 * What one event list shows and how: its sport, day and tab, which events, in what order, with
 * which extra rows, and its empty screen.
 */
public interface EventListDataProviderSettings {
    /**
     * The empty screen of the list: its message and image.
     */
    String getEmptyTextMessage();

    int getEmptyImage();

    boolean isAddShowMore();

    TabTypes getTab();

    boolean isAddLinks();

    boolean isAddLeagueRow();

    boolean isAddRoundRow();

    int getDay();

    boolean isSubheaderDisabled();

    boolean isIgnorePopular();

    /**
     * getListSort orders the events, and getFilter picks which of them are listed.
     */
    ListSort<EventEntity> getListSort();

    Sport getSport();

    String getMyTeamsEmptyMessage();

    CollectionFilter<EventEntity> getFilter();

    boolean isShowParticipantsWithoutEvents();

    boolean isParticipantPage();

    FilterType getFilterType();

    ParticipantPageConfigFactory.ConfigType getParticipantPageConfigFactory();

    boolean isShowMyTeams();

    boolean isShowMyGames();

    boolean isSportSections();
}

/*
 * Holds the live commentary tab menu for one event. It has exactly two tabs, All and Important.
 * Their labels come from Translate lookups, and both are tagged with the same live comments
 * analytics type. The constructor adds them to the menu in that order, so All is the first tab.
 * Row is the list item type for those tabs; each row renders itself through the
 * EventLiveCommentsViewFiller it was built with. The two HashMaps group rows per tab.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.View;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.EventLiveCommentsViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class EventLiveCommentsModel {

    /**
     * Row is a non-static inner class, so every row belongs to an enclosing EventLiveCommentsModel
     * instance and must be created through one.
     */
    public class Row implements TabFragment.TabListableInterface {
        public String text;
        public String time;
        public String iconName;
        public boolean important;
        public boolean bold;
        public boolean highlighted;

        private final EventLiveCommentsViewFiller eventLiveCommentsViewFiller;

        public Row(EventLiveCommentsViewFiller eventLiveCommentsViewFiller) {
            this.eventLiveCommentsViewFiller = eventLiveCommentsViewFiller;
        }

        @Override
        public View fillView(TabFragment.DetailTabSettings detailTabSettings) {
            // Passes the inflater, the recycled convert view and the parent from the settings,
            // plus this row as the data source, so the filler reads text, time, icon and flags
            // straight from the public fields.
            return eventLiveCommentsViewFiller.fillRowView(
                    detailTabSettings.inflater(),
                    detailTabSettings.convertView(),
                    detailTabSettings.parent(),
                    this
            );
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            throw new RuntimeException();
        }

        @Override
        public TabFragment.TabListableInterface.ViewType getViewType() {
            return TabFragment.TabListableInterface.ViewType.LIVE_COMMENTS_ROW;
        }
    }

    public Menu menu = MenuFactory.make();
    public Tab tabAll = TabFactory.make(Translate.get("TRANS_LIVE_COMMENTARY_BOOKMARK_ALL"));
    public Tab tabImportant = TabFactory.make(Translate.get("TRANS_LIVE_COMMENTARY_BOOKMARK_IMPORTANT"));
    /**
     * Maps each tab to the rows listed under it; tabAll and tabImportant are the keys the menu
     * knows about.
     */
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataList;
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> parsedDataList;
    public Row parsedRow;
    /**
     * Static, so the value is shared by every model instance rather than held per event.
     */
    public static boolean hasMenu = false;

    public EventLiveCommentsModel() {
        // The analytics type is set before the tabs are added to the menu, so both tabs carry it
        // from the moment the menu holds them.
        tabAll.setAnalyticsEventType(AnalyticsEvent.Type.SCN_TAB_DETAIL_LIVE_COMMENTS);
        tabImportant.setAnalyticsEventType(AnalyticsEvent.Type.SCN_TAB_DETAIL_LIVE_COMMENTS);
        menu.addTab(tabAll);
        menu.addTab(tabImportant);
    }
}

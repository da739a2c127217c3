package eu.ralravik.RalraVik_cz.data.event.h2h;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;

/**
 * The head-to-head tab of an event detail: its rows (group headers and past matches), made anew
 * in parsedDataList while the feed is read.
 */
public class DataModel {
    private final EventModel eventModel;
    /**
     * dataList is the list shown; parsedDataList is the one a parse builds.
     */
    public ArrayList<TabFragment.TabListableInterface> dataList;
    public ArrayList<TabFragment.TabListableInterface> parsedDataList;

    public DataModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    /**
     * How a past match ended for the participant it is listed for; the ident names its icon
     * (NamedIconResolver).
     */
    public enum H2HMatchStates {
        /**
         * Each state has its own short ident, which names its icon, and its own translate key,
         * which names its shown text.
         */
        WIN("w", "TRANS_H2H_WIN"),
        WIN_OVERTIME("wo", "TRANS_H2H_WIN_OVERTIME"),
        DRAW("d", "TRANS_H2H_DRAW"),
        LOST("l", "TRANS_H2H_LOST"),
        LOST_OVERTIME("lo", "TRANS_H2H_LOST_OVERTIME");

        private final String ident;
        private final String translateKey;

        H2HMatchStates(String ident, String translateKey) {
            this.ident = ident;
            this.translateKey = translateKey;
        }

        public String getIdent() {
            return ident;
        }

        public String getTranslateKey() {
            return translateKey;
        }
    }
}

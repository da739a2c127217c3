package eu.ralravik.RalraVik_cz.parser.event.detail;

import eu.ralravik.RalraVik_cz.data.EventLiveCommentsModel;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.parser.EventDetailParser;
import eu.ralravik.RalraVik_cz.view.EventLiveCommentsViewFiller;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The live comments feed (df_lc): one row per comment, in the order shown: LT its time, LI its
 * icon's name (NamedIconResolver), LX its text, LM 1 for an important comment, LB 1 for bold
 * text, LH 1 for a highlighted row. Every comment goes to the "all" tab, the important ones also
 * to the "important" tab, whose menu is shown when there are any.
 */
public class LiveCommentsParser extends EventDetailParser.Parser {
    private final EventModel eventModel;
    private final EventLiveCommentsViewFiller viewFiller = new EventLiveCommentsViewFiller();

    public LiveCommentsParser(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public void startFeed(Object detailFeed) {
        EventLiveCommentsModel comments = eventModel.getLiveCommentsModel();
        // A fresh map for each feed means rows from an earlier feed never mix in. The shown data
        // only switches to this map at endFeed.
        comments.parsedDataList = new HashMap<>();
        comments.parsedDataList.put(comments.tabAll, new ArrayList<>());
        comments.parsedDataList.put(comments.tabImportant, new ArrayList<>());
    }

    @Override
    public void startRow(Object detailFeed) {
        EventLiveCommentsModel comments = eventModel.getLiveCommentsModel();
        // Each comment starts as a new Row. A key the feed leaves out keeps whatever value the new
        // Row starts with.
        comments.parsedRow = comments.new Row(viewFiller);
    }

    @Override
    public void simpleParse(String key, String value, Object detailFeed) {
        EventLiveCommentsModel.Row row = eventModel.getLiveCommentsModel().parsedRow;
        // Unknown keys are ignored. A flag is true only for exactly "1"; any other value sets it
        // false.
        switch (key) {
            case "LT":
                row.time = value;
                break;
            case "LI":
                row.iconName = value;
                break;
            case "LX":
                row.text = value;
                break;
            case "LM":
                row.important = "1".equals(value);
                break;
            case "LB":
                row.bold = "1".equals(value);
                break;
            case "LH":
                row.highlighted = "1".equals(value);
                break;
        }
    }

    @Override
    public void endRow(Object detailFeed) {
        EventLiveCommentsModel comments = eventModel.getLiveCommentsModel();
        // The same Row object goes into both lists, so changing it later shows in both tabs.
        comments.parsedDataList.get(comments.tabAll).add(comments.parsedRow);
        if (comments.parsedRow.important) {
            comments.parsedDataList.get(comments.tabImportant).add(comments.parsedRow);
        }
    }

    @Override
    public void endFeed(Object detailFeed) {
        EventLiveCommentsModel comments = eventModel.getLiveCommentsModel();
        // Swapped in only here, so the view keeps the previous feed's comments until a feed has
        // fully ended.
        comments.dataList = comments.parsedDataList;
        // hasMenu is static, so the feed that ended last sets it for every instance.
        EventLiveCommentsModel.hasMenu = !comments.dataList.get(comments.tabImportant).isEmpty();
    }
}

/*
 * Builds the event's head-to-head tab as a flat list of group headers and match rows, each wrapped
 * with the view manager that draws it. Rows collect in parsedDataList and become dataList only at
 * endFeed, so the rows already shown stay in place until a whole read has finished. Each past
 * match is a fresh EventModel filled by EventModelParser. The last match row of every group is
 * flagged when the next header arrives or the feed ends.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail;

import android.view.LayoutInflater;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.EventModelH2HDataRow;
import eu.ralravik.RalraVik_cz.data.event.h2h.DataModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.parser.EventDetailParser;
import eu.ralravik.RalraVik_cz.parser.EventModelParser;
import eu.ralravik.RalraVik_cz.parser.EventModelParserConfig;
import eu.ralravik.RalraVik_cz.view.EventH2HViewFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment.TabListableInterface.ViewType;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;

/**
 * The head-to-head feed (df_hh): a row HG opens a group (its title); the group's past matches
 * follow, one row each: AA (event id) with HP, the side the group's team played on (1 home,
 * 2 away; its result picks the row's icon), and the idents of EventModelParser (AD start time,
 * AB stage type, AC stage, AE and AF names, AG and AH scores, AT and AU the scores after full time
 * of a match that went on, AZ the winner: 1 home, 2 away).
 */
public class H2HParser extends EventDetailParser.Parser implements EventModelParserConfig {
    /**
     * These lambdas only pass their arguments on to EventH2HViewFiller, inflating from the context
     * of each call; they hold no state and are shared by all instances.
     */
    private static final ConvertViewManager<String> HEADER = (context, parent, convertView, title) ->
            EventH2HViewFiller.fillHeaderView(LayoutInflater.from(context), convertView, parent, title);
    private static final ConvertViewManager<EventH2HViewFiller.RowDataModel> ROW = (context, parent, convertView, row) ->
            EventH2HViewFiller.fillRowView(LayoutInflater.from(context), convertView, parent, row);

    private final EventModel eventModel;
    private final EventHeap eventHeap = new EventHeap();
    private final EventModelParser.EventsToRebuildProvidersContainer eventsToRebuild =
            new EventModelParser.EventsToRebuildProvidersContainer();
    /**
     * Holds the first key of the current row, which decides how the row's later keys are read; it
     * is null until that key arrives.
     */
    private String rowType;
    /**
     * Holds the HP value of the current match; it stays null when the row has no HP.
     */
    private ParticipantType mainParticipantType;
    private EventModel match;
    /**
     * Holds the latest match row added since the last header, so the end of its group can flag it;
     * it is null at the start and after each header.
     */
    private EventModelH2HDataRow lastRow;

    public H2HParser(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public void startFeed(Object detailFeed) {
        // Starts a new list for each read, while dataList keeps the rows on screen until endFeed
        // swaps this one in.
        eventModel.getH2hModel().parsedDataList = new ArrayList<>();
        lastRow = null;
    }

    @Override
    public void startRow(Object detailFeed) {
        rowType = null;
    }

    @Override
    public void simpleParse(String key, String value, Object detailFeed) {
        DataModel h2h = eventModel.getH2hModel();
        if (rowType == null) {
            rowType = key;
            if ("HG".equals(key)) {
                // Ends the previous group before this header is added, so its last match row gets
                // flagged.
                endGroup();
                h2h.parsedDataList.add(new TabFragmentListableWrapper<>(value, HEADER, ViewType.H2H_GROUP_HEADER));
            } else if ("AA".equals(key)) {
                // Gives each match its own model under the detail event's league and sport, so
                // EventModelParser fills this model and leaves the detail event itself untouched.
                match = new EventEntity(value, eventModel.league).getModel();
                match.sport = eventModel.sport;
                match.sportId = eventModel.sportId;
                mainParticipantType = null;
                EventModelParser.startRow(null, match);
            }
            return;
        }
        // Any key after the first in a header row, or in a row of another kind, is ignored.
        if ("AA".equals(rowType)) {
            if ("HP".equals(key)) {
                mainParticipantType = ParticipantType.getById(NumberUtils.parseIntSafe(value));
            } else {
                EventModelParser.parse(key, value, null, match, this);
            }
        }
    }

    @Override
    public void endRow(Object detailFeed) {
        if ("AA".equals(rowType)) {
            EventModelParser.endRow(null, match);
            lastRow = new EventModelH2HDataRow(match);
            lastRow.setMainParticipantType(mainParticipantType);
            eventModel.getH2hModel().parsedDataList.add(
                    new TabFragmentListableWrapper<EventH2HViewFiller.RowDataModel>(lastRow, ROW, ViewType.H2H_ROW));
        }
    }

    private void endGroup() {
        if (lastRow != null) {
            lastRow.setLastInGroup(true);
            lastRow = null;
        }
    }

    @Override
    public void endFeed(Object detailFeed) {
        // The final group has no header after it, so its last row is flagged here.
        endGroup();
        DataModel h2h = eventModel.getH2hModel();
        h2h.dataList = h2h.parsedDataList;
    }

    /**
     * The past matches belong to no event list.
     */
    @Override
    public EventListEntity getList() {
        return null;
    }

    @Override
    public EventHeap getEventHeap() {
        return eventHeap;
    }

    @Override
    public EventModelParser.EventsToRebuildProvidersContainer getEventsToRebuildProvidersContainer() {
        return eventsToRebuild;
    }
}

package eu.ralravik.RalraVik_cz.view.event.highlight;

import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.sharedlib.data.statsResults.ResultsEditor;

/**
 * Highlights a participant's points for 30 s when a refresh changes one of its stats values.
 */
public class StatsHighlightManager {
    private static final int HIGHLIGHT_MILLIS = 30000;
    private EventModel eventModel;

    public ResultsEditor.OnValueChangeListener onChangeListener(EventModel eventModel) {
        // One event per manager; listeners made earlier read this field, so they also highlight
        // the newly bound event.
        this.eventModel = eventModel;
        return new ResultsEditor.OnValueChangeListener() {
            @Override
            public void onValueChange(int typeId, String value) {
                // After recycle, value changes are ignored.
                if (StatsHighlightManager.this.eventModel != null) {
                    StatsHighlightManager.this.eventModel.highlighter.highlight(Highlighter.Type.COLUMNS_POINTS, HIGHLIGHT_MILLIS);
                }
            }
        };
    }

    /**
     * Forgets the event; listeners made before then do nothing more.
     */
    public void recycle() {
        eventModel = null;
    }
}

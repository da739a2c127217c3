package eu.ralravik.RalraVik_cz.view.event.highlight;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.parser.EventModelParser;

/**
 * Highlights what a refresh of an event list changes: asked before and after each key is parsed.
 */
public interface HighlightManager {
    /**
     * The value the key had before; handed back to onAfterKeyParsed.
     */
    String onBeforeKeyParsed(EventModelParser.ParsedKeys key, EventModel eventModel);

    /**
     * valueBefore may be null, also for keys the manager does not track.
     */
    void onAfterKeyParsed(EventModelParser.ParsedKeys key, EventModel eventModel, String valueBefore);
}

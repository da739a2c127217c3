package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import eu.ralravik.RalraVik_cz.utils.sharedResources.NamedIconResolver;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.EmptyConvertViewManager;
import eu.ralravik.javalib.data.event.highlights.HighlightModel;

/**
 * Highlight rows of an event detail; the highlights carry nothing to show yet.
 */
public class HighlightConvertViewProvider {

    public ConvertViewManager<HighlightModel> getHighlightRow(NamedIconResolver iconResolver) {
        // A new empty renderer on each call, whatever icon resolver is passed.
        return new EmptyConvertViewManager<>();
    }
}

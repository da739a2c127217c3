/*
 * Hands out the row managers for an event summary's incidents and stages. Both getters return a
 * new EmptyConvertViewManager on each call, so neither row kind draws anything from its model.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import eu.ralravik.RalraVik_cz.utils.sharedResources.NamedIconResolver;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.incident.IncidentModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.stage.StageModel;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.EmptyConvertViewManager;

/**
 * Incident and stage rows of an event summary; they carry nothing to show yet.
 */
public class IncidentConvertViewProvider {

    /**
     * The icon resolver does not change the result.
     */
    public ConvertViewManager<IncidentModel> getIncidentRow(NamedIconResolver iconResolver) {
        return new EmptyConvertViewManager<>();
    }

    public ConvertViewManager<StageModel> getStageRow() {
        return new EmptyConvertViewManager<>();
    }
}

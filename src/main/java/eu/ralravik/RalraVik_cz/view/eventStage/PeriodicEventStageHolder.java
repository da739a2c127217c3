package eu.ralravik.RalraVik_cz.view.eventStage;

import android.widget.TextView;

/**
 * The stage column of a row, with the model it is filled from.
 */
public class PeriodicEventStageHolder {
    final TextView stage;
    /**
     * One model per holder, refilled for each event the row shows.
     */
    private final PeriodicEventStageModel periodicModel = new PeriodicEventStageModel();

    public PeriodicEventStageHolder(TextView stage) {
        this.stage = stage;
    }

    public PeriodicEventStageModel getPeriodicModel() {
        return periodicModel;
    }
}

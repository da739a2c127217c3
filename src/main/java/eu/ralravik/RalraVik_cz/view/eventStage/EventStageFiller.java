package eu.ralravik.RalraVik_cz.view.eventStage;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Shows the stage text, in the live colour while the event runs; hidden when there is none.
 */
public class EventStageFiller implements ViewHolderFiller<PeriodicEventStageHolder, PeriodicEventStageModel> {

    @Override
    public void fillHolder(Context context, PeriodicEventStageHolder holder, PeriodicEventStageModel model) {
        // Rows without a stage column are left untouched.
        if (holder.stage == null) {
            return;
        }
        holder.stage.setText(model.getText());
        // An empty text hides the column, for example before the start.
        holder.stage.setVisibility(model.getText().isEmpty() ? View.GONE : View.VISIBLE);
        holder.stage.setTextColor(context.getColor(model.isLive() ? R.color.event_stage_live : R.color.event_stage));
    }
}

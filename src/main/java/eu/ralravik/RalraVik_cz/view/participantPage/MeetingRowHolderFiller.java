/*
 * Fills one meeting row holder from an event's model. The rank filler and the click-listener
 * factory are injected, so callers choose how the rank is shown and what a click does.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.view.event.list.item.ExtendedParticipantRankFiller;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * One meeting: date, teams, score (none before the start), the participant's rank or the start
 * time, and a click that opens the event.
 */
public class MeetingRowHolderFiller implements ViewHolderFiller<MeetingRowViewHolder, EventEntity> {
    private final ExtendedParticipantRankFiller extendedParticipantRankFiller;
    private final OnClickListenerFactory onClickListenerFactory;
    private final TimeFormatterImpl timeFormatter = new TimeFormatterImpl();

    public MeetingRowHolderFiller(ExtendedParticipantRankFiller extendedParticipantRankFiller, OnClickListenerFactory onClickListenerFactory) {
        this.extendedParticipantRankFiller = extendedParticipantRankFiller;
        this.onClickListenerFactory = onClickListenerFactory;
    }

    @Override
    public void fillHolder(Context context, MeetingRowViewHolder holder, EventEntity event) {
        EventModel model = event.getModel();
        // startTime is in seconds and is shown as a date in the user's time zone.
        holder.date.setText(timeFormatter.getForDateCol(model.startTime));
        holder.homeName.setText(model.homeName);
        holder.awayName.setText(model.awayName);
        String home = model.getHomeResult(EventResultType.CURRENT);
        String away = model.getAwayResult(EventResultType.CURRENT);
        // Both current results are needed: home "2" and away "1" show "2:1", while a missing
        // result on either side shows "-:-".
        holder.score.setText(home != null && away != null ? home + ":" + away : "-:-");
        extendedParticipantRankFiller.fill(holder.rank, model);
        // Set on every fill, so a recycled row view opens the event it now shows, not the one it
        // showed before.
        holder.root.setOnClickListener(onClickListenerFactory.make(model));
    }
}

package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventModel;

/**
 * The participant's rank, or the event's start time while there is no rank yet.
 */
public class ExtendedParticipantRankFiller {
    private final ParticipantRankFiller participantRankFiller;
    private final TimeFiller timeFiller;

    public ExtendedParticipantRankFiller(ParticipantRankFiller participantRankFiller, TimeFiller timeFiller) {
        this.participantRankFiller = participantRankFiller;
        this.timeFiller = timeFiller;
    }

    public void fill(TextView textView, EventModel model) {
        // When there is no rank, the rank filler blanks the text and returns false, so the start
        // time takes its place.
        if (!participantRankFiller.fill(textView, model)) {
            timeFiller.fill(textView, model);
        }
    }
}

package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.data.EventEntity;

/**
 * The star of an event row: activated while the event is one of My Games (the row's selected
 * state marks its highlight); a click adds the event to My Games or removes it.
 */
public class MyGamesIconView extends ImageView {
    private String eventId;

    public MyGamesIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click before setEvent does nothing.
                if (eventId == null) {
                    return;
                }
                if (MyGames.getInstance().isMyGame(eventId)) {
                    MyGames.getInstance().remove(eventId);
                } else {
                    MyGames.getInstance().add(eventId);
                }
                // The star shows the membership read back after the change.
                setActivated(MyGames.getInstance().isMyGame(eventId));
            }
        });
    }

    public void setEvent(EventEntity event) {
        // The event must not be null; a reused row gets the star of each event it is bound to.
        eventId = event.getId();
        setActivated(MyGames.getInstance().isMyGame(eventId));
    }
}

/*
 * Finds the views of the empty list screen under one root: the texts and image, the calendar
 * container with its last and next match messages, and the two arrows.
 */
package eu.ralravik.RalraVik_cz.view.event.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class EmptyScreenHolder {
    /**
     * Kept so the manager can take its context and show or hide the whole screen at once.
     */
    final View root;
    final TextView emptyScreenText;
    final TextView emptyScreenSubText;
    final ImageView emptyScreenImage;
    final View containerCalendarView;
    final TextView lastMatchMessage;
    final TextView nextMatchMessage;
    final ImageView leftArrow;
    final ImageView rightArrow;

    /**
     * Each lookup searches under root only; an id that is missing leaves its field null, because
     * casting null always succeeds.
     */
    public EmptyScreenHolder(View root) {
        this.root = root;
        emptyScreenText = (TextView) root.findViewById(R.id.empty_screen_text);
        emptyScreenSubText = (TextView) root.findViewById(R.id.empty_screen_sub_text);
        emptyScreenImage = (ImageView) root.findViewById(R.id.empty_screen_image);
        containerCalendarView = root.findViewById(R.id.empty_screen_calendar);
        lastMatchMessage = (TextView) root.findViewById(R.id.empty_screen_last_match);
        nextMatchMessage = (TextView) root.findViewById(R.id.empty_screen_next_match);
        leftArrow = (ImageView) root.findViewById(R.id.empty_screen_left_arrow);
        rightArrow = (ImageView) root.findViewById(R.id.empty_screen_right_arrow);
    }
}

/*
 * Copies an EmptyScreenModel into an EmptyScreenHolder's views: the main text, an optional
 * subtext, the image, and a calendar strip whose arrows and messages call the model's
 * OnDayChangeListener with a day offset. Visibility of the subtext and the calendar strip is set
 * on every call. A null main text or a zero image leaves the view's earlier content in place.
 */
package eu.ralravik.RalraVik_cz.view.event.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class EmptyScreenHolderFiller implements ViewHolderFiller<EmptyScreenHolder, EmptyScreenModel> {

    @Override
    public void fillHolder(final Context context, EmptyScreenHolder holder, EmptyScreenModel model) {

        // Null text and a zero image are skipped rather than cleared, so the views keep what they
        // showed before.
        if (model.getEmptyText() != null) {
            holder.emptyScreenText.setText(model.getEmptyText());
        }
        if (model.getEmptySubText() != null) {
            holder.emptyScreenSubText.setText(model.getEmptySubText());
            holder.emptyScreenSubText.setVisibility(View.VISIBLE);
        } else {
            holder.emptyScreenSubText.setVisibility(View.GONE);
        }
        int image = model.getEmptyImage();
        if (image != 0) {
            holder.emptyScreenImage.setImageResource(image);
        }
        // calendar buttons
        if (!model.isCalendarNavigationVisible()) {
            holder.containerCalendarView.setVisibility(View.GONE);
        } else {
            holder.containerCalendarView.setVisibility(View.VISIBLE);
            fillMessageAndArrow(model.getLastMatchMessage(), model.getLastDay(),
                    holder.lastMatchMessage, holder.leftArrow, model.getOnDayChangeListener());
            fillMessageAndArrow(model.getNextMatchMessage(), model.getNextDay(),
                    holder.nextMatchMessage, holder.rightArrow, model.getOnDayChangeListener());
        }
    }

    /**
     * Does nothing when the message is null, so the text, arrow visibility and click listeners
     * stay as they were.
     */
    private void fillMessageAndArrow(String message, int day,
                                     TextView messageView, ImageView arrowView, EmptyScreenManager.OnDayChangeListener onDayChangeListener
    ) {
        if (message != null) {
            messageView.setText(message);
            // An unknown day hides the arrow and clears the text's click listener, so the text
            // cannot be used for navigation.
            boolean clickable = day != EmptyScreenModel.DAY_UNKNOWN;
            arrowView.setVisibility(clickable ? View.VISIBLE : View.GONE);
            if (clickable) {
                // The arrow and the message text both get a listener that reports the same day, so
                // tapping either one navigates.
                setOnClickListener(arrowView, day, onDayChangeListener);
                setOnClickListener(messageView, day, onDayChangeListener);
            } else {
                messageView.setOnClickListener(null);
            }
        }
    }

    /**
     * A null listener removes any click listener left from an earlier fill; otherwise a click
     * reports the day offset captured when the listener was set.
     */
    private void setOnClickListener(View view, final int day, final EmptyScreenManager.OnDayChangeListener onDayChangeListener) {
        if (onDayChangeListener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  onDayChangeListener.onDayChange(day); }
        });
    }
}

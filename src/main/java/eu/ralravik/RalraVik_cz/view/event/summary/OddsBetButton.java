package eu.ralravik.RalraVik_cz.view.event.summary;

import android.net.Uri;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;

/**
 * A button of one odd in an event's odds box: its value, change and bet type; a click goes to the
 * bookmaker.
 */
interface OddsBetButton {
    void setOddIsAvailable(boolean oddIsAvailable);

    void setOddsValue(String value);

    void setBetTypeText(String betType);

    void setBetTypeText(String betType, int width);

    void setBetType(int betType);

    int getBetType();

    /**
     * 0 none, 1 up, 2 down.
     */
    void setOddChange(int oddChange);

    /**
     * The outcome part that getUrl puts into the bookmaker link.
     */
    void setOutcomeForUrl(String outcome);

    /**
     * Built from the bookmaker row and outcome; origin tells where the click came from.
     */
    Uri getUrl(BookmakerClickOrigin origin);

    void setBookmakerRow(BookmakerRow bookmakerRow);

    void setOnClickListener(View.OnClickListener onClickListener);

    void setSelected(boolean selected);
}

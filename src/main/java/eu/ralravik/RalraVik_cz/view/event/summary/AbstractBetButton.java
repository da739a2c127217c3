/*
 * Base view for bookmaker bet buttons. Each constructor inflates the subclass layout through
 * initLayout, and click listeners go to the first inflated child. getUrl turns the stored
 * bookmaker row into a tracked bookmaker link. Callers must set the bookmaker row before asking
 * for a URL; without it getUrl logs an error and returns null. Subclasses supply the layout and
 * the default click origin.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

abstract class AbstractBetButton extends RelativeLayout {

    public AbstractBetButton(Context context) {
        super(context);
        init();
    }

    public AbstractBetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractBetButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    abstract protected void initLayout(LayoutInflater layoutInflater);

    private void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initLayout(inflater);
    }

    private BookmakerRow bookmakerRow;

    public void setBookmakerRow(BookmakerRow bookmakerRow) {
        this.bookmakerRow = bookmakerRow;
    }

    protected BookmakerRow getBookmakerRow() {
        return bookmakerRow;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The listener goes to the child at index 0 rather than this layout; a listener set before
        // anything is inflated is dropped.
        View content = getChildAt(0);
        if (content != null) {
            content.setOnClickListener(onClickListener);
        }
    }

    protected abstract BookmakerClickOrigin getOrigin();

    public Uri getUrl(BookmakerClickOrigin origin) {
        if (bookmakerRow == null) {
            Kocka.logToCrashlytics(Level.ERROR, l -> l.log("Cannot build url. Bookmaker row is null!"));
            return null;
        }
        // A null origin falls back to the subclass default; for the logo button this is
        // ANDROID_DETAIL.
        if (origin == null) {
            origin = getOrigin();
        }
        int bookmakerId = bookmakerRow.getBookmakerId();
        int sportId = bookmakerRow.sportId();

        // The odds click is tracked before the link is built, so each successful getUrl call
        // records one click.
        Analytics.getInstance().trackClickOdd(sportId,
                origin.getFrom(),
                bookmakerId,
                Config.getInt(Keys.PROJECT_ID),
                Config.get(Keys.GEO_IP));

        return BookmakerUriFactory.Companion.getINSTANCE().create(
                bookmakerId,
                sportId,
                origin);
    }
}

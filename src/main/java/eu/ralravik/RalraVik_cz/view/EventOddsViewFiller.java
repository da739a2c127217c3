/*
 * Binds odds-comparison list items to recycled Android views: fillRowView renders one bookmaker
 * row with three odds cells and their trend arrows, and fillHeaderView renders a section title
 * with three column labels. Both follow the view-holder pattern. On first use they inflate a
 * layout and cache its child views in a holder stored as the view's tag. When the passed
 * convertView already carries a holder of the matching type, they reuse it instead. Tapping a row
 * records an analytics event and then opens the bookmaker URI through an ACTION_VIEW intent.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventOddsModel;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.net.updater.BookmakerImageUrlResolverFactory;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.RalraVik_cz.utils.image.ImageRoundedDecoratorFactory;
import eu.ralravik.RalraVik_cz.utils.sharedResources.NamedIconResolver;
import eu.ralravik.RalraVik_cz.view.event.summary.BookmakerClickOrigin;
import eu.ralravik.RalraVik_cz.view.event.summary.BookmakerUriFactory;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;
import eu.ralravik.RalraVik_cz.view.util.RoundedCornersTransformation;
import eu.ralravik.javalib.log.Level;

public class EventOddsViewFiller extends ViewFiller {

    /**
     * Width in dp passed to the bookmaker image resolver, so the icon URL depends on this value.
     */
    private static final int ODDS_IMAGE_WIDTH_IN_DP = 80;

    public static View fillRowView(LayoutInflater inflater, View convertView, ViewGroup parent, EventOddsModel.Row row) {
        final RowViewHolder holder;
        // The instanceof check also fails when the tag is null or is a HeaderViewHolder, so such a
        // view is replaced by a freshly inflated row layout instead of being cast to the wrong
        // holder type.
        if (convertView != null && convertView.getTag() instanceof RowViewHolder) {
            holder = (RowViewHolder) convertView.getTag();
        } else {
            holder = new RowViewHolder();
            convertView = inflater.inflate(R.layout.fragment_event_detail_tab_odds_row_layout, parent, false);
            holder.bookmakerIcon = (ImageView) convertView.findViewById(R.id.fragment_event_detail_tab_odds_row_image_bookmaker);
            holder.oddsCellFirst = (TextView) convertView.findViewById(R.id.fragment_event_detail_tab_odds_row_textView_oddsCellFirst);
            holder.oddsCellSecond = (TextView) convertView.findViewById(R.id.fragment_event_detail_tab_odds_row_textView_oddsCellSecond);
            holder.oddsCellThird = (TextView) convertView.findViewById(R.id.fragment_event_detail_tab_odds_row_textView_oddsCellThird);
            holder.cellFirstArrow = (ImageView) convertView.findViewById(R.id.fragment_event_detail_tab_odds_row_imageview_oddsCellFirst_arrow);
            holder.cellSecondArrow = (ImageView) convertView.findViewById(R.id.fragment_event_detail_tab_odds_row_imageview_oddsCellSecond_arrow);
            holder.cellThirdArrow = (ImageView) convertView.findViewById(R.id.fragment_event_detail_tab_odds_row_imageview_oddsCellThird_arrow);
            holder.divider = convertView.findViewById(R.id.fragment_event_detail_tab_odds_row_view_divider);

            convertView.setTag(holder);
        }
        // The icon is loaded on every fill, not only after inflation, because a reused view still
        // shows the previous row's bookmaker. The file name from getBookmakerImageFileName and a
        // rounded-corner transformation are passed along with the URL.
        PicassoCustom.getInstance().getWrapper()
                .load(BookmakerImageUrlResolverFactory.INSTANCE.make().getImageForOdds(ODDS_IMAGE_WIDTH_IN_DP, row.bookmakerId), holder.bookmakerIcon,
                        getBookmakerImageFileName(row.bookmakerId),
                        new RoundedCornersTransformation(new ImageRoundedDecoratorFactory().makeMoreRoundedDecorator()));

        holder.oddsCellFirst.setText(OddsFormater.getFormatedOdd(row.oddsCellFirst.value));
        // Each arrow is looked up by name from its cell's imagePrefix: a prefix p resolves the
        // drawable named "arrow_" + p.
        holder.cellFirstArrow.setImageResource(getArrowDrawableByName(row.oddsCellFirst.imagePrefix));

        holder.oddsCellSecond.setText(OddsFormater.getFormatedOdd(row.oddsCellSecond.value));
        holder.cellSecondArrow.setImageResource(getArrowDrawableByName(row.oddsCellSecond.imagePrefix));

        holder.oddsCellThird.setText(OddsFormater.getFormatedOdd(row.oddsCellThird.value));
        holder.cellThirdArrow.setImageResource(getArrowDrawableByName(row.oddsCellThird.imagePrefix));


        // The background and click listener are set again on each call, so the listener captures
        // this row's bookmakerId and sportId rather than those of the row the view showed before.
        convertView.setBackgroundResource(R.drawable.listview_selector);
        convertView.getRootView().setOnClickListener(view -> {
            // The click is tracked before the intent is built, with the same
            // ANDROID_ODDS_COMPARISON origin that also goes into the bookmaker URI.
            Analytics.getInstance().trackClickOdd(row.sportId, BookmakerClickOrigin.ANDROID_ODDS_COMPARISON.getFrom(), row.bookmakerId, Config.getInt(Keys.PROJECT_ID), Config.get(Keys.GEO_IP));
            Intent intent = new Intent(Intent.ACTION_VIEW, BookmakerUriFactory.Companion.getINSTANCE().create(row.bookmakerId, row.sportId, BookmakerClickOrigin.ANDROID_ODDS_COMPARISON));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from whatever context the view holds,
            // including one that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The message is built inside a lambda passed with Level.DEBUG, and it shows the exact
            // URI about to be opened.
            Kocka.log(Level.DEBUG, log -> log.log("ODDS_URL: " + intent.getData()));

            view.getContext().startActivity(intent);
        });
        return convertView;
    }

    public static View fillHeaderView(LayoutInflater inflater, View convertView, ViewGroup parent, EventOddsModel.Header header) {
        final HeaderViewHolder holder;
        if (convertView != null && convertView.getTag() instanceof HeaderViewHolder) {
            holder = (HeaderViewHolder) convertView.getTag();
        } else {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.fragment_event_detail_tab_odds_header_layout, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.fragment_event_detail_tab_odds_header_textView_title);
            holder.firstCell = (TextView) convertView.findViewById(R.id.fragment_event_detail_tab_odds_header_textView_firstCell);
            holder.secondCell = (TextView) convertView.findViewById(R.id.fragment_event_detail_tab_odds_header_textView_secondCell);
            holder.thirdCell = (TextView) convertView.findViewById(R.id.fragment_event_detail_tab_odds_header_textView_thirdCell);

            convertView.setTag(holder);
        }

        // All four texts are written on every call because a recycled header still holds the
        // previous section's labels.
        holder.title.setText(header.title);

        holder.firstCell.setText(header.firstCell.label);

        holder.secondCell.setText(header.secondCell.label);

        holder.thirdCell.setText(header.thirdCell.label);

        return convertView;
    }

    /**
     * Derives the image file name from the bookmaker id; for example, id 12 gives
     * "bookmaker_12.png".
     */
    public static String getBookmakerImageFileName(int id) {
        return "bookmaker_" + id + ".png";
    }

    static class HeaderViewHolder {
        TextView title;
        TextView firstCell;
        TextView secondCell;
        TextView thirdCell;
    }

    static class RowViewHolder {
        ImageView bookmakerIcon;
        ImageView cellFirstArrow;
        ImageView cellSecondArrow;
        ImageView cellThirdArrow;
        TextView oddsCellFirst;
        TextView oddsCellSecond;
        TextView oddsCellThird;
        View divider;
    }

    /**
     * Returns the drawable resource id that NamedIconResolver maps to the name with "arrow_"
     * prepended.
     */
    private static int getArrowDrawableByName(String name) {
        return NamedIconResolver.INSTANCE.resolve("arrow_"+name);
    }
}

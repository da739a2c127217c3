/*
 * Binds head-to-head list items. fillHeaderView writes a group title into a header row, and
 * fillRowView binds one RowDataModel into a match row. Both reuse the recycled convertView when
 * one is given and inflate their own layout only when it is null, so a caller must pass back only
 * views of the matching kind. Each row's click listener takes the activity from the view's context
 * and asks its navigator for that match's detail page.
 */
package eu.ralravik.RalraVik_cz.view;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.sharedResources.NamedIconResolver;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

/**
 * The rows of the head-to-head tab of an event detail: group headers and past matches; a match
 * opens its own detail.
 */
public class EventH2HViewFiller extends ViewFiller {

    public static View fillHeaderView(LayoutInflater inflater, View convertView, ViewGroup parent, String title) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_event_detail_tab_h2h_header_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.h2h_header_title)).setText(title);
        return convertView;
    }

    /**
     * The winner's name is bold, a live match's score red; the icon tells how the match ended
     * for the participant the group is about.
     */
    public static View fillRowView(LayoutInflater inflater, View convertView, ViewGroup parent, final RowDataModel row) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_event_detail_tab_h2h_row_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.h2h_row_date)).setText(
                TimeDateFormatter.DATE.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), (int) row.startTime()));
        TextView home = (TextView) convertView.findViewById(R.id.h2h_row_home);
        home.setText(row.homeParticipantName());
        home.setTypeface(null, row.homeParticipantWinner() ? Typeface.BOLD : Typeface.NORMAL);
        TextView away = (TextView) convertView.findViewById(R.id.h2h_row_away);
        away.setText(row.awayParticipantName());
        away.setTypeface(null, row.awayParticipantWinner() ? Typeface.BOLD : Typeface.NORMAL);

        // The score shows the current result, followed by a space and the full-time result when
        // there is one. For example, current "2:1" with full time "3:1" gives "2:1 3:1".
        String result = row.currentResult();
        if (row.fullTimeResult() != null) {
            result = result + " " + row.fullTimeResult();
        }
        TextView score = (TextView) convertView.findViewById(R.id.h2h_row_score);
        score.setText(result);
        // The colour is set on every bind, not only for live rows, because a recycled view may
        // still carry the live colour.
        score.setTextColor(convertView.getContext().getColor(row.isLive() ? R.color.event_stage_live : R.color.event_list_text));

        ImageView icon = (ImageView) convertView.findViewById(R.id.h2h_row_icon);
        // With no icon type the icon is removed from the layout. A type that the resolver maps to
        // 0 keeps the icon's space but shows nothing.
        if (row.winLoseIconType() == null) {
            icon.setVisibility(View.GONE);
        } else {
            int iconResource = NamedIconResolver.INSTANCE.resolve(row.winLoseIconType());
            icon.setImageResource(iconResource);
            icon.setVisibility(iconResource != 0 ? View.VISIBLE : View.INVISIBLE);
        }
        // The divider is hidden under a group's last row, so each group ends without a line.
        convertView.findViewById(R.id.h2h_row_divider).setVisibility(row.isLastInGroup() ? View.GONE : View.VISIBLE);

        // The listener is replaced on every bind, so a recycled row opens the event it now shows.
        // The cast requires the row to sit in an LsFragmentActivity.
        convertView.setOnClickListener(view -> ((LsFragmentActivity) view.getContext()).getNavigation().getNavigator()
                .showDetailPage(row.getEventId(), row.getSportId()));
        return convertView;
    }

    /**
     * One past match of the head-to-head tab.
     */
    public interface RowDataModel {
        /**
         * The value is in seconds: it is narrowed to int and passed to the formatter's FromSeconds
         * method.
         */
        long startTime();

        String homeParticipantName();

        String awayParticipantName();

        /**
         * When this is null only currentResult is shown.
         */
        String fullTimeResult();

        String currentResult();

        boolean homeParticipantWinner();

        boolean awayParticipantWinner();

        boolean isLive();

        /**
         * The NamedIconResolver name of the win/draw/loss icon; null when not shown.
         */
        String winLoseIconType();

        int getSportId();

        String getEventId();

        boolean isLastInGroup();
    }
}

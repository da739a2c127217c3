/*
 * Declares the contract that rows in an event detail's tab lists keep. Each row fills its own view
 * from a DetailTabSettings, exposes a view model and names its view type. The settings bundle the
 * inflater, the view to reuse, the parent and an optional sport.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.view.ViewFiller;

/**
 * A tab of an event detail, listing rows that fill their own views.
 */
public abstract class TabFragment extends LsFragment {

    public interface TabListableInterface {
        View fillView(DetailTabSettings detailTabSettings);

        ViewFiller.ViewModel viewModel();

        ViewType getViewType();

        enum ViewType {
            ODDS_HEADER,
            ODDS_ROW,
            LIVE_COMMENTS_ROW,
            SUMMARY_BOOKMAKER,
            H2H_GROUP_HEADER,
            H2H_ROW,
            NEWS_ROW,
            PLAYER_STATISTICS_HEADER,
            PLAYER_STATISTICS_ROW,
            PARTICIPANT_LEAGUE,
            DELIMITER,
            STANDING_TEAM,
            STANDING_TEAM_GROUP,
            TABLE_QUALIFICATION_INFO,
            TABLE_POINTS_INFO,
            TOP_SCORERS_HEADER,
            TOP_SCORERS_ROW,
            DRAW_ROUND_ITEM_PAIR,
            STANDINGS
        }
    }

    /**
     * What a row needs to make or refill its view.
     */
    public static class DetailTabSettings {
        /**
         * All four fields are set once in the constructor and never change.
         */
        private final LayoutInflater inflater;
        private final View convertView;
        private final ViewGroup parent;
        private final int sportId;

        public DetailTabSettings(LayoutInflater inflater, View convertView, ViewGroup parent) {
            // Rows built this way, as ParticipantPageFragment builds them, report sport 0.
            this(inflater, convertView, parent, 0);
        }

        public DetailTabSettings(LayoutInflater inflater, View convertView, ViewGroup parent, int sportId) {
            this.inflater = inflater;
            this.convertView = convertView;
            this.parent = parent;
            this.sportId = sportId;
        }

        public LayoutInflater inflater() {
            return inflater;
        }

        public View convertView() {
            return convertView;
        }

        public ViewGroup parent() {
            return parent;
        }

        public Context context() {
            // Taken from the inflater, so it is the context the inflater was made from, with no
            // separate field to keep in step.
            return inflater.getContext();
        }

        /**
         * The sport of the rows; 0 when not given.
         */
        public int sportId() {
            return sportId;
        }
    }
}

package eu.ralravik.RalraVik_cz.data;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;

/**
 * The top scorers of a league stage: the legend, then a row per player. The parser builds the
 * rows in parsedDataList and publishes them in dataList.
 */
public class TopScorersModel {
    private static final int[] CELLS = {R.id.topScorerRank, R.id.topScorerName, R.id.topScorerGoals, R.id.topScorerAssists};

    public ArrayList<TabFragment.TabListableInterface> parsedDataList;
    public ArrayList<TabFragment.TabListableInterface> dataList = new ArrayList<>();
    public PlayerRow parsedRow;
    public Tab menuTab;

    /**
     * Shows the texts in the cells rank, name, goals and assists of a top scorers row.
     */
    private static View fillRow(TabFragment.DetailTabSettings settings, String[] texts, boolean header, boolean active) {
        View view = settings.convertView();
        // A recycled view is reused only when it is a top scorers row; any other view is replaced
        // by a newly inflated row.
        if (view == null || view.getId() != R.id.topScorersRow) {
            view = settings.inflater().inflate(R.layout.fragment_standing_top_scorers_row, settings.parent(), false);
        }
        // Background and text colours are set every time because a recycled view keeps those of
        // its last row.
        view.setBackgroundResource(header ? R.color.standings_header_background : R.color.transparent);
        for (int i = 0; i < CELLS.length; i++) {
            TextView cell = (TextView) view.findViewById(CELLS[i]);
            // Cells beyond the given texts are emptied, so a short label array leaves no old text
            // in a reused row.
            cell.setText(i < texts.length ? texts[i] : "");
            cell.setTextColor(settings.context().getColor(active ? R.color.fcl_black_like : R.color.standings_secondary_text));
        }
        return view;
    }

    /**
     * A player: rank, name, goals and assists; inactive players (no longer in the competition)
     * are greyed. A click opens the player's page.
     */
    public class PlayerRow implements TabFragment.TabListableInterface {
        public int rank;
        public boolean active;
        public String id;
        public int country;
        public String name;
        public String points;
        public String goals;
        public int type;
        public String assists;
        public String assistsSecond;

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            // The rank is shown with a trailing dot: rank 3 gives "3.".
            View view = fillRow(settings, new String[]{rank + ".", name, goals, assists}, false, active);
            view.setOnClickListener(v -> LsFragmentActivity.ActivityTaskQueue.addTask(
                    activity -> activity.getNavigation().getNavigator().showPlayerPage(id, settings.sportId())));
            return view;
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            // These rows are drawn only through fillView; viewModel always throws.
            throw new UnsupportedOperationException();
        }

        @Override
        public ViewType getViewType() {
            return ViewType.TOP_SCORERS_ROW;
        }
    }

    /**
     * The legend: the labels of the columns rank, name, goals and assists.
     */
    public class Header implements TabFragment.TabListableInterface {
        public String[] columnLabels;

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            // The legend always uses the header background and the regular text colour.
            return fillRow(settings, columnLabels, true, true);
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ViewType getViewType() {
            return ViewType.TOP_SCORERS_HEADER;
        }
    }
}

/*
 * Turns a StandingEntity into a list of Table entries, then draws them in three parts: a bar with
 * a tab per table, a second bar when the chosen table has sub-tables, and the rows of whatever is
 * chosen. The fields selectedTable and selectedSubTable are shared by setStandingEntity, show and
 * the tab click listeners. Every change goes through show, which rebuilds both bars and all the
 * rows from scratch.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.standings.EventStandingModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The standings of a league stage in one view: a bar with a tab per table the standings have
 * (in StandingEntity.Tabs order), a bar with the sub-tabs of the chosen table when it has some
 * (the form types, the draw rounds), then the rows of the chosen table, each drawn by its own
 * fillView. A tap on a tab shows its rows.
 */
public class StandingsView extends LinearLayout {
	private final int sportId;
	private final LinearLayout tabBar;
	private final LinearLayout subTabBar;
	private final LinearLayout rows;
	/**
	 * Stays empty until setStandingEntity first runs, so show can run at any time without null
	 * checks.
	 */
	private List<Table> tables = Collections.emptyList();
	/**
	 * Index into tables. selectedSubTable indexes the chosen table's subTables.
	 */
	private int selectedTable;
	private int selectedSubTable;

	public StandingsView(Context context, int sportId) {
		super(context);
		this.sportId = sportId;
		setOrientation(VERTICAL);
		// Attaching with true merges the layout into this view, which lets the findViewById calls
		// below find the bars.
		LayoutInflater.from(context).inflate(R.layout.fragment_standings, this, true);
		tabBar = (LinearLayout) findViewById(R.id.standingsTabs);
		subTabBar = (LinearLayout) findViewById(R.id.standingsSubTabs);
		rows = (LinearLayout) findViewById(R.id.standingsRows);
	}

	/**
	 * Shows the standings, keeping the tabs chosen while they are there.
	 */
	public void setStandingEntity(StandingEntity standingEntity) {
		tables = makeTables(standingEntity);
		// Tabs are kept by position. For example, the third tab stays chosen whenever the new
		// standings have three or more tables, whatever that tab now holds. Only when that
		// position is gone does the view fall back to the first table and its default sub-tab.
		if (selectedTable >= tables.size()) {
			selectedTable = 0;
			selectedSubTable = tables.isEmpty() ? 0 : tables.get(0).defaultSubTable;
		}
		show();
	}

	private void show() {
		Table table = tables.isEmpty() ? null : tables.get(selectedTable);
		List<Table> subTables = table != null ? table.subTables : Collections.<Table>emptyList();
		// Resets a sub-tab index that is out of range. For example, if sub-tab 3 was chosen and
		// the new draw has only two rounds, the first round is shown instead.
		if (selectedSubTable >= subTables.size()) {
			selectedSubTable = 0;
		}
		fillTabBar(tabBar, tables, selectedTable, true);
		fillTabBar(subTabBar, subTables, selectedSubTable, false);
		findViewById(R.id.standingsSubTabsScroll).setVisibility(subTables.isEmpty() ? GONE : VISIBLE);

		// A table that has sub-tabs shows the chosen sub-tab's rows, not its own. A table without
		// sub-tabs shows its own rows.
		Table shown = subTables.isEmpty() ? table : subTables.get(selectedSubTable);
		rows.removeAllViews();
		if (shown != null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			for (TabFragment.TabListableInterface row : shown.rows) {
				// The convertView passed is null, so each row builds a new view every time show
				// runs.
				rows.addView(row.fillView(new TabFragment.DetailTabSettings(inflater, null, rows, sportId)));
			}
		}
	}

	private void fillTabBar(LinearLayout bar, List<Table> barTables, int selected, final boolean tableBar) {
		bar.removeAllViews();
		for (int i = 0; i < barTables.size(); i++) {
			TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.fragment_standings_tab, bar, false);
			tab.setText(barTables.get(i).title);
			tab.setSelected(i == selected);
			// The chosen tab gets the selected background and white text, and every other tab is
			// transparent with dark text.
			tab.setBackgroundResource(i == selected ? R.color.standings_tab_selected : R.color.transparent);
			tab.setTextColor(getContext().getColor(i == selected ? R.color.white : R.color.fcl_black_like));
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap on a table tab also jumps to that table's default sub-tab. A tap on a
					// sub-tab changes only the sub-tab index.
					if (tableBar) {
						selectedTable = index;
						selectedSubTable = tables.get(index).defaultSubTable;
					} else {
						selectedSubTable = index;
					}
					show();
				}
			});
			bar.addView(tab);
		}
	}

	/**
	 * Tables come in StandingEntity.Tabs order, and tabs the standings lack are skipped.
	 */
	private static List<Table> makeTables(StandingEntity standingEntity) {
		List<Table> tables = new ArrayList<>();
		for (StandingEntity.Tabs tab : StandingEntity.Tabs.values()) {
			if (!standingEntity.hasTab(tab)) {
				continue;
			}
			switch (tab) {
				case TABLE:
					tables.add(makeTable(standingEntity.tableModel, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TABLE"));
					break;
				case LIVE_TABLE:
					tables.add(makeTable(standingEntity.liveTableModel, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_LIVE"));
					break;
				case TABLE_HOME:
					tables.add(makeTable(standingEntity.homeTableModel, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_HOME"));
					break;
				case TABLE_AWAY:
					tables.add(makeTable(standingEntity.awayTableModel, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_AWAY"));
					break;
				case TABLE_FORM:
					// The form table has no rows of its own (null becomes empty). Each form model
					// becomes a sub-table, titled by its own menu tab or by the shared fallback
					// key.
					Table form = new Table(title(standingEntity.formTablesModel.getStandingModelCommon().menuTab,
							"TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_FORM"), null);
					for (EventStandingModel model : standingEntity.formTablesModel.getStandingModels()) {
						form.subTables.add(makeTable(model, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_FORM"));
					}
					tables.add(form);
					break;
				case TOP_SCORERS:
					tables.add(new Table(title(standingEntity.topScorersModel.menuTab, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TOP_SCORERS"),
							standingEntity.topScorersModel.dataList));
					break;
				case DRAW:
					// Each draw round becomes a sub-table. The default round's position is
					// recorded, so if the menu's default tab is the third round, defaultSubTable
					// is 2. With no draw tab there are no sub-tables, and the draw table shows its
					// own empty rows.
					Tab drawTab = standingEntity.drawModel.menuTab;
					Table draw = new Table(title(drawTab, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW"), null);
					if (drawTab != null) {
						for (Tab round : drawTab.getMenu().getMenuTabs()) {
							if (round == drawTab.getMenu().getDefaultTab()) {
								draw.defaultSubTable = draw.subTables.size();
							}
							// If the lookup for a round returns null, Table turns it into an empty
							// list of rows.
							draw.subTables.add(new Table(round.getTitle(), standingEntity.drawModel.dataList.get(round)));
						}
					}
					tables.add(draw);
					break;
				default:
					break;
			}
		}
		return tables;
	}

	private static Table makeTable(EventStandingModel model, String titleKey) {
		return new Table(title(model.menuTab, titleKey), model.dataList);
	}

	/**
	 * The menu tab's title when there is one, otherwise the translation of the fallback key.
	 */
	private static String title(Tab tab, String titleKey) {
		return tab != null ? tab.getTitle() : Translate.get(titleKey);
	}

	/**
	 * A tab: its title and rows, or its sub-tabs.
	 */
	private static final class Table {
		final String title;
		final List<TabFragment.TabListableInterface> rows;
		final List<Table> subTables = new ArrayList<>();
		/**
		 * Starts at 0, so a table whose default is never set opens on its first sub-tab.
		 */
		int defaultSubTable;

		Table(String title, List<TabFragment.TabListableInterface> rows) {
			this.title = title;
			// Null rows become an empty list, so show can loop over rows without a check.
			this.rows = rows != null ? rows : Collections.<TabFragment.TabListableInterface>emptyList();
		}
	}
}

/*
 * Represents a named group of teams in a standings table. It holds its teams in insertion order
 * and the column labels for the group's header row, which EventStandingViewFiller renders from
 * this object.
 */
package eu.ralravik.RalraVik_cz.data.standings;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventStandingViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;
import java.util.List;

public class TeamGroup extends TableTabListable {

	private static final String EMPTY_COLUMN_LABEL = "";
	public ArrayList<Team> teams = new ArrayList<>();
	public String groupName;
	public String divisionType;
	public StandingsColumns columns;

	private final EventStandingViewFiller eventStandingViewFiller;

	public TeamGroup(String name, EventStandingViewFiller eventStandingViewFiller) {
		groupName = name;
		this.eventStandingViewFiller = eventStandingViewFiller;
		columns = new StandingsColumns(new ArrayList<String>());
	}

	public void addTeam(Team team) {
		teams.add(team);
	}

	/**
	 * Returns the last team added; the group must hold at least one team, otherwise get throws.
	 */
	public Team getActualTeamInGroup() {
		return teams.get(teams.size() - 1);
	}

	/**
	 * Null when the list is null, the offset is past its end or the entry is null; a negative
	 * offset still reaches get and throws. For data P, W and offset 2 the result is null.
	 */
	private String getColumnLabel(List<String> columnsData, int offset) {
		return columnsData != null && columnsData.size() > offset && columnsData.get(offset) != null
				? columnsData.get(offset) : null;
	}

	/**
	 * Maps every missing-label case to EMPTY_COLUMN_LABEL, so callers never get null.
	 */
	public String getColumnLabel(int offset) {
		final String label = getColumnLabel(columns.getData(), offset);
		return label == null ? EMPTY_COLUMN_LABEL : label;
	}

	@Override
	public View fillView(TabFragment.DetailTabSettings settings) {
		return eventStandingViewFiller.fillTeamGroupView(
				settings.inflater(),
				settings.convertView(),
				settings.parent(),
				this
		);
	}

	@Override
	public ViewFiller.ViewModel viewModel() {
		throw new RuntimeException("Unimplemented");
	}

	@Override
	public void resetLiveData() {
		// nothing to do
	}

	@Override
	public ViewType getViewType() {
		return ViewType.STANDING_TEAM_GROUP;
	}
}

/*
 * Holds one team's row in a standings table: identity, rank, qualification, static columns and a
 * separate set of live fields that resetLiveData clears. Rendering is delegated to
 * EventStandingViewFiller, which receives the team itself.
 */
package eu.ralravik.RalraVik_cz.data.standings;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventStandingViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;

public class Team extends TableTabListable {

	public String[] teamIds;
	public String teamName;
	public String imageUrl;
	public int ranking;
	public int sportId;
	public QualificationInfo qualification;
	public String qualificationTag;
	public StandingsColumns columns;
	public StandingsColumns columnsLive;
	public String liveMatchScore;
	public int livePositionChange;
	public int liveMatchScoreStatus;
	public String liveEventId;
	public int imageOffset = -1;
	public TeamGroup teamGroup;
	public boolean selected;

	private final EventStandingViewFiller eventStandingViewFiller;

	public Team(TeamGroup teamGroup, EventStandingViewFiller eventStandingViewFiller) {
		this.teamGroup = teamGroup;
		this.eventStandingViewFiller = eventStandingViewFiller;
		qualificationTag = "";
		// resetLiveData nulls columnsLive, so columnsLive must be created after it; swapping these
		// lines would leave it null.
		resetLiveData();
		columns = new StandingsColumns(new ArrayList<String>());
		columnsLive = new StandingsColumns(new ArrayList<String>());
	}

	@Override
	public View fillView(TabFragment.DetailTabSettings settings) {
		// The sport id from the settings is stored on the team before filling, so the view filler
		// reads the current sport from it.
		this.sportId = settings.sportId();
		return eventStandingViewFiller.fillTeamView(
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
		this.liveMatchScore = null;
		this.livePositionChange = 0;
		this.liveMatchScoreStatus = 0;
		this.liveEventId = null;
		this.columnsLive = null;
	}

	@Override
	public ViewType getViewType() {
		return ViewType.STANDING_TEAM;
	}
}

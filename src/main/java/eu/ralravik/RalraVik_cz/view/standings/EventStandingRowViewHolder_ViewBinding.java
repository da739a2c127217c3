package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.SpriteMapView;

/**
 * Binds and clears the row holder's views; columns is left to the caller.
 */
public final class EventStandingRowViewHolder_ViewBinding implements Unbinder {
	private EventStandingRowViewHolder target;

	public EventStandingRowViewHolder_ViewBinding(EventStandingRowViewHolder target, View source) {
		this.target = target;

		target.teamContainer = a_2.b(source, R.id.llTeamContainer, "field 'teamContainer'", LinearLayout.class);
		target.rank = a_2.b(source, R.id.tvRank, "field 'rank'", TextView.class);
		target.smvTeamImage = a_2.b(source, R.id.smvTeamImage, "field 'smvTeamImage'", SpriteMapView.class);
		target.teamName = a_2.b(source, R.id.tvTeamName, "field 'teamName'", TextView.class);
		target.liveMatchScore = a_2.b(source, R.id.liveMatchScore, "field 'liveMatchScore'", TextView.class);
	}

	@Override
	public void unbind() {
		EventStandingRowViewHolder target = this.target;
		// Clearing twice throws; target is nulled before the fields so a retry cannot succeed.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.teamContainer = null;
		target.rank = null;
		target.smvTeamImage = null;
		target.teamName = null;
		target.liveMatchScore = null;
	}
}

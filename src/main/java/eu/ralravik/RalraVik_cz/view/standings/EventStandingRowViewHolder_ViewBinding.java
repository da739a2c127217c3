/*
 * Binds the five annotated fields of EventStandingRowViewHolder to views found by id in a source
 * view, and unbind clears them. columns and root are left alone in both directions.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.SpriteMapView;

public final class EventStandingRowViewHolder_ViewBinding implements Unbinder {
	private EventStandingRowViewHolder target;

	public EventStandingRowViewHolder_ViewBinding(EventStandingRowViewHolder target, View source) {
		this.target = target;

		target.teamContainer = Utils.findRequiredViewAsType(source, R.id.llTeamContainer, "field 'teamContainer'", LinearLayout.class);
		// Each lookup throws if its id is absent or the view type differs, so a broken layout
		// fails here rather than when the row is filled.
		target.rank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'rank'", TextView.class);
		target.smvTeamImage = Utils.findRequiredViewAsType(source, R.id.smvTeamImage, "field 'smvTeamImage'", SpriteMapView.class);
		target.teamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'teamName'", TextView.class);
		target.liveMatchScore = Utils.findRequiredViewAsType(source, R.id.liveMatchScore, "field 'liveMatchScore'", TextView.class);
	}

	@Override
	public void unbind() {
		EventStandingRowViewHolder target = this.target;
		// unbind may run only once per binding object.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.teamContainer = null;
		target.rank = null;
		target.smvTeamImage = null;
		target.teamName = null;
		target.liveMatchScore = null;
	}
}

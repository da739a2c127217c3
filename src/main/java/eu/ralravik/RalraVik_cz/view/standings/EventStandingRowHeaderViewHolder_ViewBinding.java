/*
 * Wires the annotated fields of EventStandingRowHeaderViewHolder to their views in a given source
 * view, and clears them again. The constructor looks each view up by id and type. unbind may run
 * only once per binding object and nulls the same six fields, leaving root and columns untouched.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.R;

public final class EventStandingRowHeaderViewHolder_ViewBinding implements Unbinder {
	private EventStandingRowHeaderViewHolder target;

	public EventStandingRowHeaderViewHolder_ViewBinding(EventStandingRowHeaderViewHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is missing or the view has another type, so a
		// layout change surfaces at bind time.
		target.headerDivisionContainer = Utils.findRequiredViewAsType(source, R.id.headerDivisionContainer, "field 'headerDivisionContainer'", LinearLayout.class);
		target.headerDivision = Utils.findRequiredViewAsType(source, R.id.tvHeaderDivisionType, "field 'headerDivision'", TextView.class);
		target.header = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'header'", TextView.class);
		target.headerContainer = Utils.findRequiredViewAsType(source, R.id.tableHeaderLabel, "field 'headerContainer'", LinearLayout.class);
		target.columnLabel0 = Utils.findRequiredViewAsType(source, R.id.columnLabel_0, "field 'columnLabel0'", TextView.class);
		target.columnLabel1 = Utils.findRequiredViewAsType(source, R.id.columnLabel_1, "field 'columnLabel1'", TextView.class);
	}

	@Override
	public void unbind() {
		EventStandingRowHeaderViewHolder target = this.target;
		// A second call throws, since target is cleared just below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.headerDivisionContainer = null;
		target.headerDivision = null;
		target.header = null;
		target.headerContainer = null;
		target.columnLabel0 = null;
		target.columnLabel1 = null;
	}
}

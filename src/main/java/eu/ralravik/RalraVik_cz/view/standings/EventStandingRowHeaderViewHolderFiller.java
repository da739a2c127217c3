/*
 * Copies one TeamGroup's header data into a header row holder. The division and group name views
 * are hidden with GONE when their value is null, and every column label is looked up by index.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.standings.TeamGroup;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public final class EventStandingRowHeaderViewHolderFiller implements ViewHolderFiller<EventStandingRowHeaderViewHolder, TeamGroup> {
	@Override
	public void fillHolder(Context context, EventStandingRowHeaderViewHolder holder, TeamGroup teamGroup) {

		holder.headerDivisionContainer.setVisibility(teamGroup.divisionType != null ? View.VISIBLE : View.GONE);
		holder.headerDivision.setText(teamGroup.divisionType);

		holder.header.setVisibility(teamGroup.groupName != null ? View.VISIBLE : View.GONE);
		holder.header.setText(teamGroup.groupName);

		holder.columnLabel0.setText(teamGroup.getColumnLabel(0));
		holder.columnLabel1.setText(teamGroup.getColumnLabel(1));

		// Starts at label 2 because labels 0 and 1 went to the fixed views: with three extra
		// columns, those columns get labels 2, 3 and 4.
		for (int i = 0; i < holder.columns.size(); i++) {
			holder.columns.get(i).setText(teamGroup.getColumnLabel(i + 2));
		}
	}
}

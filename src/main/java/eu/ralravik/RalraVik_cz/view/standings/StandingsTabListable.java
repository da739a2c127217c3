package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * The standings as one list row, drawn by a StandingsView of the row's sport: the row of a
 * league page's Standings tab or of an event detail's standings tab.
 */
public class StandingsTabListable implements TabFragment.TabListableInterface, ViewFiller.ViewFill {
	private final StandingEntity standingEntity;

	public StandingsTabListable(StandingEntity standingEntity) {
		this.standingEntity = standingEntity;
	}

	@Override
	public View fillView(TabFragment.DetailTabSettings settings) {
		// Only a StandingsView is reused; any other recycled view is replaced. A reused view keeps
		// the sport id it was built with.
		StandingsView view = settings.convertView() instanceof StandingsView ? (StandingsView) settings.convertView()
				: new StandingsView(settings.context(), settings.sportId());
		view.setStandingEntity(standingEntity);
		return view;
	}

	@Override
	public ViewFiller.ViewModel viewModel() {
		// This row draws itself through fillView and has no view model, so calling this throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public ViewType getViewType() {
		return ViewType.STANDINGS;
	}
}

package eu.ralravik.RalraVik_cz.data.standings;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The form tables: one table per form type id, in feed order, all sharing the Info of the common
 * model, which takes the rows parsed before their type is known.
 */
public class EventStandingExtendedModel {

	private final EventStandingModel standingModelCommon = new EventStandingModel();
	private final ArrayList<EventStandingModel> standingModels = new ArrayList<>();
	private final HashMap<Integer, EventStandingModel> standingModelsById = new HashMap<>();

	public ArrayList<EventStandingModel> getStandingModels() {
		return standingModels;
	}

	public EventStandingModel getStandingModelCommon() {
		return standingModelCommon;
	}

	public EventStandingModel.Info getStandingModelCommonInfo() {
		return standingModelCommon.getInfo();
	}

	public boolean hasStandingModel(int id) {
		return standingModelsById.containsKey(id);
	}

	/**
	 * Check hasStandingModel first: a repeated id leaves the earlier model in the list while the
	 * map points to the new one.
	 */
	public void addStandingModel(EventStandingModel model, int id) {
		standingModels.add(model);
		standingModelsById.put(id, model);
	}

	public EventStandingModel getStandingModel(int id) {
		// Null for an id never added.
		return standingModelsById.get(id);
	}
}

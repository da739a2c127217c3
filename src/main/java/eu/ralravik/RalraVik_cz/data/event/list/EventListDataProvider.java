/*
 * Serves an event list's rows by position from collections built beforehand: models and viewTypes
 * are indexed by row, and convertViewManagers is keyed by the same position. getView hands a row's
 * model to that row's manager, and eventIds tells whether an event is listed at all.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.ViewTypeInterface;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The rows of an event list in order: per position the model, its view type and the convert view
 * manager that shows it, and the ids of the events listed.
 */
public class EventListDataProvider {
    private final Set<String> eventIds;
    private final List<Object> models;
    /**
     * Keyed by row position, not by view type; a position with no entry makes getView throw
     * NullPointerException.
     */
    private final Map<Integer, ConvertViewManager> convertViewManagers;
    private final List<ViewTypeInterface> viewTypes;

    /**
     * Models, viewTypes and the manager keys must cover the same positions, since getCount counts
     * only models.
     */
    public EventListDataProvider(Set<String> eventIds, List<Object> models, Map<Integer, ConvertViewManager> convertViewManagers,
                                 List<ViewTypeInterface> viewTypes) {
        this.eventIds = eventIds;
        this.models = models;
        this.convertViewManagers = convertViewManagers;
        this.viewTypes = viewTypes;
    }

    public int getCount() {
        return models.size();
    }

    public Object getItem(int position) {
        return models.get(position);
    }

    public ViewTypeInterface getViewType(int position) {
        return viewTypes.get(position);
    }

    /**
     * The map holds raw managers, so passing the Object model is unchecked; each manager must
     * accept its row's model type.
     */
    @SuppressWarnings("unchecked")
    public View getView(int position, Context context, ViewGroup parent, View convertView) {
        return convertViewManagers.get(position).getView(context, parent, convertView, models.get(position));
    }

    public boolean containsEvent(String eventId) {
        return eventIds.contains(eventId);
    }
}

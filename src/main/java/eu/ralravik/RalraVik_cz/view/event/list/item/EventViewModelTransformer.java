/*
 * Wraps a row's event entity with the list's fixed config, using one shared view model that reads
 * the current model field whenever it is called.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.data.ModelTransformer;

/**
 * Gives the event rows of one list their view model; the model is reused by the next transform.
 */
public class EventViewModelTransformer implements ModelTransformer<EventEntity, EventViewModel> {
    private final EventListConvertViewManagerConfig config;
    private EventModel model;
    /**
     * The single instance reads the model field at call time, so it reflects the latest transform
     * and has to be used before the next one.
     */
    private final EventViewModel viewModel = new EventViewModel() {
        @Override
        public EventModel getModel() {
            return model;
        }

        @Override
        public EventListConvertViewManagerConfig getConfig() {
            return config;
        }
    };

    public EventViewModelTransformer(EventListConvertViewManagerConfig config) {
        this.config = config;
    }

    @Override
    public EventViewModel transform(EventEntity source) {
        // After recycle, getModel returns null while getConfig still returns the config.
        model = source.getModel();
        return viewModel;
    }

    @Override
    public void recycle() {
        model = null;
    }
}

package eu.ralravik.javalib.mvp;

import eu.ralravik.javalib.dependency.State;

/**
 * Shows a model in a view: onLoad fills the view (restoring what the state holds), onSave keeps
 * what the view shows in the state.
 */
public interface Presenter<S> {
    /**
     * State<S> stores into storage of type S.
     */
    void onLoad(State<S> state);

    void onSave(State<S> state);
}

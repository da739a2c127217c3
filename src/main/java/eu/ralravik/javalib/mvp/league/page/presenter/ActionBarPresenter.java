package eu.ralravik.javalib.mvp.league.page.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.league.page.model.ActionBarModelImpl;
import eu.ralravik.javalib.mvp.league.page.view.ActionBarFiller;

/**
 * Fills the action bar from its model on load and cleans it on save; no state is kept.
 */
public class ActionBarPresenter<S> implements Presenter<S> {
    private final ActionBarModelImpl model;
    private final ActionBarFiller filler;

    public ActionBarPresenter(ActionBarModelImpl model, ActionBarFiller filler) {
        this.model = model;
        this.filler = filler;
    }

    @Override
    public void onLoad(State<S> state) {
        // The state is ignored, and the bar is filled from the model again on every load.
        filler.fill(model);
    }

    @Override
    public void onSave(State<S> state) {
        // The bar is cleaned on save and nothing goes into the state, so the next onLoad has to
        // fill it again.
        filler.clean();
    }
}

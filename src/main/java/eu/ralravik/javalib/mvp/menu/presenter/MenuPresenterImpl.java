package eu.ralravik.javalib.mvp.menu.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.menu.model.MenuModel;
import eu.ralravik.javalib.mvp.menu.model.MenuModelUpdater;
import eu.ralravik.javalib.mvp.menu.view.ContentView;
import eu.ralravik.javalib.mvp.menu.view.MenuView;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidatorImpl;

import java.util.List;

/**
 * Shows the model's menu in the menu view and the selected key's data in the content view; a tap
 * on another valid position selects it. The selected position is kept in the state.
 */
public class MenuPresenterImpl<K, D, S> implements Presenter<S>, MenuModel.Listener<K, D> {
    private static final String STATE_SELECTED = "MENU_SELECTED";

    private final MenuView<K> menuView;
    private final ContentView<D> contentView;
    private final MenuModelUpdater<K, D> model;
    private final MenuOpenPathValidatorImpl validator;

    public MenuPresenterImpl(MenuView<K> menuView, ContentView<D> contentView, MenuModelUpdater<K, D> model,
                             MenuOpenPathValidatorImpl validator) {
        this.menuView = menuView;
        this.contentView = contentView;
        this.model = model;
        this.validator = validator;
    }

    /**
     * The saved position is selected again (its data loaded) once the model has a menu it is
     * valid in; without a menu yet it is selected when the data comes.
     */
    @Override
    public void onLoad(State<S> state) {
        menuView.setOnMenuClickListener(position -> {
            // A tap on the selected position or outside the menu is ignored, so its data is not
            // loaded again.
            if (position != model.getSelected() && validator.isValid(position, model.getMenu().size())) {
                model.select(position);
            }
        });
        // With nothing saved, the model's own position is used.
        int saved = state.getInt(STATE_SELECTED, model.getSelected());
        // Set before selecting, so this presenter hears both the menu and the data of the
        // selection.
        model.setListener(this);
        if (model.getMenu().isEmpty()) {
            // The saved position is stored unchecked because loadSelected returns on an empty
            // menu. When the menu comes, setData resets it to 0 if it does not fit.
            model.select(saved);
        } else {
            // The position is selected even when unchanged, so its data is loaded again for this
            // view.
            model.select(validator.isValid(saved, model.getMenu().size()) ? saved : model.getSelected());
        }
    }

    @Override
    public void onSave(State<S> state) {
        state.putInt(STATE_SELECTED, model.getSelected());
    }

    @Override
    public void onMenuChanged(List<K> menu, int selected) {
        menuView.setMenu(menu, selected);
    }

    /**
     * The menu is drawn again too: a key may have changed its title with the data.
     */
    @Override
    public void onDataChanged(D data) {
        menuView.setMenu(model.getMenu(), model.getSelected());
        contentView.setData(data);
    }
}

package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Without a convertView a new view is made and its holder kept as the view's tag; a given
 * convertView is refilled through the holder in its tag.
 */
public class ConvertViewManagerImpl<M, H> implements ConvertViewManager<M> {
    private final ViewHolderFiller<H, M> viewHolderFiller;
    private final ClassViewHolderFactory<H> viewHolderFactory;
    private final InflaterViewFactory viewFactory;

    public ConvertViewManagerImpl(ViewHolderFiller<H, M> viewHolderFiller, ClassViewHolderFactory<H> viewHolderFactory,
                                  InflaterViewFactory viewFactory) {
        this.viewHolderFiller = viewHolderFiller;
        this.viewHolderFactory = viewHolderFactory;
        this.viewFactory = viewFactory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(Context context, ViewGroup parent, View convertView, M model) {
        View view = convertView;
        H holder;
        // A new view gets its holder once. Later reuse reads the holder back from the tag, so
        // nothing else may set this view's tag.
        if (view == null) {
            view = viewFactory.make(context, parent);
            holder = viewHolderFactory.make(view);
            view.setTag(holder);
        } else {
            // A given convertView must come from a manager with the same holder type, since its
            // tag is taken as the holder.
            holder = (H) view.getTag();
        }
        // Filling runs on every call, for new and reused views alike, so the filler must set every
        // view the holder covers.
        viewHolderFiller.fillHolder(context, holder, model);
        return view;
    }
}

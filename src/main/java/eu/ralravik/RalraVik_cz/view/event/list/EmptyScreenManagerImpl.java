/*
 * show builds a new model on each call and fills the holder with it before the screen is made
 * visible; hide changes only the visibility.
 */
package eu.ralravik.RalraVik_cz.view.event.list;

import android.view.View;

/**
 * Fills the empty screen from what its builder holds when shown.
 */
public class EmptyScreenManagerImpl implements EmptyScreenManager {
    private final EmptyScreenHolder holder;
    private final EmptyScreenBuilder builder;
    private final EmptyScreenHolderFiller filler;

    public EmptyScreenManagerImpl(EmptyScreenHolder holder, EmptyScreenBuilder builder, EmptyScreenHolderFiller filler) {
        this.holder = holder;
        this.builder = builder;
        this.filler = filler;
    }

    @Override
    public void show() {
        // Filling comes first, so the screen is never made visible before its texts are set from
        // the builder's current state.
        filler.fillHolder(holder.root.getContext(), holder, builder.build());
        holder.root.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so the hidden screen takes no layout space.
        holder.root.setVisibility(View.GONE);
    }
}

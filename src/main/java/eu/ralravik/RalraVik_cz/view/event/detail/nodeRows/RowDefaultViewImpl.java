package eu.ralravik.RalraVik_cz.view.event.detail.nodeRows;

/**
 * A row view filled through its holder; the holder of the row being filled is set first.
 */
public abstract class RowDefaultViewImpl<H> {
    private H viewHolder;

    public void setViewHolder(H viewHolder) {
        this.viewHolder = viewHolder;
    }

    public H getViewHolder() {
        // Null until setViewHolder; returns the holder set last.
        return viewHolder;
    }
}

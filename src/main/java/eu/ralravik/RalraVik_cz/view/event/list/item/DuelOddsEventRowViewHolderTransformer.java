package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.javalib.data.ModelTransformer;

/**
 * Gives the odds part of a duel row's holder; the result is reused by the next transform.
 */
public class DuelOddsEventRowViewHolderTransformer implements ModelTransformer<EventListDuelViewHolder, DuelOddsEventsRowViewHolder> {
    /**
     * One holder serves every transform, so a caller must use the result before the next transform
     * overwrites its views.
     */
    private final DuelOddsEventsRowViewHolder holder = new DuelOddsEventsRowViewHolder();

    @Override
    public DuelOddsEventsRowViewHolder transform(EventListDuelViewHolder source) {
        holder.oddsLayout = source.oddsLayout;
        holder.odd1 = source.odd1;
        holder.oddX = source.oddX;
        holder.odd2 = source.odd2;
        return holder;
    }

    @Override
    public void recycle() {
        // Drops the row's views so the shared holder keeps none after use.
        holder.oddsLayout = null;
        holder.odd1 = null;
        holder.oddX = null;
        holder.odd2 = null;
    }
}

/*
 * Fills a player statistics row holder from one model row. First, the columns shared with other
 * row kinds are delegated to the injected abstractRowFiller through the nested abstractRowHolder.
 * Then this row's own icon and status are applied.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.playerstats;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.EventPlayerStatisticsModel;
import eu.ralravik.RalraVik_cz.utils.sharedResources.NamedIconResolver;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class PlayerStatsViewHolderFiller
        implements ViewHolderFiller<PlayerStatsViewHolder, EventPlayerStatisticsModel.Row> {

    private final ViewHolderFiller<PlayerStatsAbstractRowViewHolder,
                                   EventPlayerStatisticsModel.AbstractRow> abstractRowFiller;

    public PlayerStatsViewHolderFiller(
            ViewHolderFiller<PlayerStatsAbstractRowViewHolder,
                             EventPlayerStatisticsModel.AbstractRow> abstractRowFiller) {
        this.abstractRowFiller = abstractRowFiller;
    }

    @Override
    public void fillHolder(Context context, PlayerStatsViewHolder holder, EventPlayerStatisticsModel.Row data) {
        abstractRowFiller.fillHolder(context, holder.abstractRowHolder, data);
        // Visibility is set in both branches because holders are reused. A null icon hides the
        // view; otherwise the icon name is resolved to a drawable id by NamedIconResolver.
        if (data.icon == null) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setImageResource(NamedIconResolver.INSTANCE.resolve(data.icon));
            holder.icon.setVisibility(View.VISIBLE);
        }

        // A null or empty status sets the text view to GONE, so it takes no layout space; a
        // non-empty status is written and made visible again.
        if (data.status == null || data.status.isEmpty()) {
            holder.status.setVisibility(View.GONE);
        } else {
            holder.status.setText(data.status);
            holder.status.setVisibility(View.VISIBLE);
        }
    }
}

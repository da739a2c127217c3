/*
 * Fills a holder H with a model M, using a context.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;

public interface ViewHolderFiller<H, M> {
    void fillHolder(Context context, H holder, M model);
}

/*
 * Told when a news item is tapped, with its URL and a context.
 */
package eu.ralravik.RalraVik_cz.webView;

import android.content.Context;

public interface NewsItemClickListener {
    void onNewsItemClick(Context ctx, String url);
}

/*
 * Keeps the root of a news row with its title, category, time-and-medium line and image view, so a
 * filler can set them without looking them up again.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.news;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;

public class NewsViewHolder {
    /**
     * Kept alongside the child views so code holding the holder can reach the whole row.
     */
    public final View rootView;
    public final TextView newsTitle;
    public final TextView newsCategory;
    public final TextView newsTimeAndMediumInfo;
    public final ImageLoaderView newsImage;

    public NewsViewHolder(View rootView) {
        this.rootView = rootView;
        newsTitle = (TextView) rootView.findViewById(R.id.news_title);
        newsCategory = (TextView) rootView.findViewById(R.id.news_category);
        newsTimeAndMediumInfo = (TextView) rootView.findViewById(R.id.news_info);
        // The image view is cast to the app's loader view, so the layout must use that class for
        // this id.
        newsImage = (ImageLoaderView) rootView.findViewById(R.id.news_image);
    }
}

/*
 * Renders one news row by receiving its fields one at a time through NewsItemView callbacks and
 * writing each one into the row's view holder. A tap on the row opens the news link in
 * WebViewActivity. Every image loaded from a URL goes through the corner transformation given to
 * the constructor.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.news;

import android.content.Context;
import android.view.View;

import com.squareup.picasso.Transformation;

import eu.ralravik.RalraVik_cz.view.event.detail.nodeRows.RowDefaultViewImpl;
import eu.ralravik.RalraVik_cz.webView.NewsItemClickListener;
import eu.ralravik.RalraVik_cz.webView.view.WebViewActivity;
import eu.ralravik.sharedlib.data.table.view.news.NewsItemView;

public class NewsViewImpl extends RowDefaultViewImpl<NewsViewHolder> implements NewsItemClickListener, NewsItemView {

    private final Transformation cornerTransformation;

    public NewsViewImpl(Transformation cornerTransformation) {
        this.cornerTransformation = cornerTransformation;
    }

    @Override
    public void fillId(String id) {
    }

    @Override
    public void fillTitle(String title) {
        getViewHolder().newsTitle.setText(title);
    }

    @Override
    public void fillLink(String link) {
        // The context is read once, when the link is filled. Each call replaces the earlier
        // listener on the root view, so a reused row always opens its current link.
        final Context context = getViewHolder().rootView.getContext();
        getViewHolder().rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNewsItemClick(context, link);
            }
        });
    }

    @Override
    public void fillImageUrl(String imageUrl) {
        getViewHolder().newsImage.loadFromUrl(imageUrl, cornerTransformation);
    }

    @Override
    public void fillImageEmpty() {
        // Clearing the drawable stops a reused row from showing the image of the news item it
        // displayed before.
        getViewHolder().newsImage.setImageDrawable(null);
    }

    @Override
    public void fillCategory(String category) {
        getViewHolder().newsCategory.setText(category);
    }

    @Override
    public void fillInfo(String info) {
        getViewHolder().newsTimeAndMediumInfo.setText(info);
    }

    @Override
    public void onNewsItemClick(Context ctx, String url) {
        WebViewActivity.openUrl(url, ctx);
    }
}

/*
 * Receives one news item's texts, info line and image from NewsItemNodeFiller.
 */
package eu.ralravik.sharedlib.data.table.view.news;

public interface NewsItemView {
    void fillImageEmpty();
    void fillTitle(String text);
    void fillId(String id);
    void fillCategory(String text);
    void fillInfo(String text) ;
    void fillLink(String text);
    void fillImageUrl(String url);
}

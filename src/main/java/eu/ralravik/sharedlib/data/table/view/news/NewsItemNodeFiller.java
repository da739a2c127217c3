/*
 * Fills a NewsItemView from a news-item row node: id, title, link and category come straight from
 * properties, an info line joins a relative publish time with the provider name, and the image is
 * picked from COLUMN children. Only ROW_NEWS_ITEM nodes are filled; any other node leaves the view
 * untouched. The image variant preferred at construction is taken as soon as a column offers it;
 * otherwise the largest of BIG, MIDDLE and SMALL found is used.
 */
package eu.ralravik.sharedlib.data.table.view.news;

import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.model.PropertyType;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeFiller;
import eu.ralravik.sharedlib.utils.time.TimeFactory;
import eu.ralravik.sharedlib.utils.time.formatter.TimeFormatterFactory;

import java.util.Arrays;
import java.util.HashMap;

public class NewsItemNodeFiller implements NodeFiller<NewsItemView> {

    private final TimeFactory timeFactory;
    private final TimeFormatterFactory timeFormatterFactory;
    /**
     * A column with this variant is used at once, ending the search before the fallback order
     * applies.
     */
    private final ImageVariantType preferredImageVariant;


    public NewsItemNodeFiller(TimeFactory timeFactory,
                              TimeFormatterFactory timeFormatterFactory,
                              ImageVariantType preferredImageVariant) {
        this.timeFactory = timeFactory;
        this.timeFormatterFactory = timeFormatterFactory;
        this.preferredImageVariant = preferredImageVariant;
    }

    @Override
    public boolean fillBeforeChildren(Node n, NewsItemView v) {

        if (n.getType() == NodeType.ROW_NEWS_ITEM) {
            v.fillId(n.getProperty(PropertyType.ID));
            v.fillTitle(n.getProperty(PropertyType.TITLE));
            v.fillLink(n.getProperty(PropertyType.LINK));
            v.fillCategory(n.getProperty(PropertyType.CATEGORY_NAME));

            fillInfo(n, v);
            // Sent before fillImage, so when no column supplies a usable image the last image call
            // the view receives is this one.
            v.fillImageEmpty();
            fillImage(n, v);
        }
        // False whatever the node type.
        return false;
    }

    /**
     * Builds "T, P" from time text T and provider P; with only one present it is that one alone,
     * and with neither the view gets an empty string.
     */
    private void fillInfo(Node n, NewsItemView v) {
        String info = "";
        String published = n.getProperty(PropertyType.PUBLISHED);
        if (published != null) {
            // PUBLISHED holds seconds, so times 1000 gives milliseconds, for example "90" becomes
            // 90000; a non-numeric value makes parseLong throw NumberFormatException.
            info = timeFormatterFactory.textBeforeOrDay().format(
                    1000L * Long.parseLong(published),
                    timeFactory.currentTimeLocal());
        }

        String providerName = n.getProperty(PropertyType.PROVIDER_NAME);
        if (providerName != null) {
            if (info.isEmpty()) {
                info = providerName;
            } else {
                info = info + ", " + providerName;
            }
        }
        v.fillInfo(info);
    }

    /**
     * Scans children in order, ignoring any that are not COLUMN or lack an image id or URL, and
     * collects the rest by variant for the fallback step.
     */
    private void fillImage(Node n, NewsItemView v) {
        int childrenCount = n.getChildrenCount();
        HashMap<ImageVariantType, String> imageItems = new HashMap<>();
        //find best image
        for (int i = 0; i < childrenCount; i++) {
            Node column = n.getChild(i);
            if (column.getType() != NodeType.COLUMN) {
                continue;
            }
            String imageId = column.getProperty(PropertyType.IMAGE_VARIANT_ID);
            if (imageId == null) {
                continue;
            }
            String imageUrl = column.getProperty(PropertyType.IMAGE_VARIANT_URL);
            if (imageUrl == null) {
                continue;
            }
            // A non-numeric id throws NumberFormatException from parseInt.
            final ImageVariantType imageType = ImageVariantType.getById(Integer.parseInt(imageId));
            // Returning here skips the fallback, so only the first preferred column counts.
            if (imageType == preferredImageVariant) {
                v.fillImageUrl(imageUrl);
                return;
            }
            // A later column of the same variant overwrites an earlier one.
            imageItems.put(imageType, imageUrl);
        }
        fillBestImageVariant(v, imageItems);

    }

    private void fillBestImageVariant(NewsItemView v, HashMap<ImageVariantType, String> imageItems) {
        // Largest first: a map holding SMALL and MIDDLE yields MIDDLE; a map with none of the
        // three fills no URL.
        ImageVariantType[] fallbackOrder = new ImageVariantType[]{
                ImageVariantType.BIG,
                ImageVariantType.MIDDLE,
                ImageVariantType.SMALL,
        };

        for (ImageVariantType fallbackImageVariant : Arrays.asList(fallbackOrder)) {
            String imageUrl = imageItems.get(fallbackImageVariant);
            if (imageUrl != null) {
                v.fillImageUrl(imageUrl);
                return;
            }
        }
    }

    /**
     * Nothing to fill once the children are done.
     */
    @Override
    public void fillAfterChildren(Node n, NewsItemView v) {
    }

}

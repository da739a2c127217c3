package eu.ralravik.RalraVik_cz.parser.event.detail;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.utils.image.ImageRoundedDecoratorFactory;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.detail.news.NewsViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.news.NewsViewImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.RoundedCornersTransformation;
import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.view.news.ImageVariantType;
import eu.ralravik.sharedlib.data.table.view.news.NewsItemNodeFiller;
import eu.ralravik.sharedlib.utils.time.TimeFactoryImpl;
import eu.ralravik.sharedlib.utils.time.formatter.TimeFormatterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The news feed (df_nw), a node tree: one RNI node per article, at the top level, with the
 * properties ID, TITLE, LINK (the article's address), CAT (category), PUB (published, UTC seconds)
 * and PNAME (source), and a CO child per image variant: IVI its variant (1 big, 2 middle,
 * 3 small), IVU its address. The middle variant is shown, else the largest there is.
 */
public class NewsParser {
    private final EventModel eventModel;
    private final ConvertViewManager<Node> newsRow;

    public NewsParser(EventModel eventModel) {
        this.eventModel = eventModel;
        // One view and one filler serve every row. setViewHolder rebinds the shared view to each
        // holder right before it is filled, so those two steps must stay together.
        final NewsViewImpl newsView = new NewsViewImpl(
                new RoundedCornersTransformation(new ImageRoundedDecoratorFactory().makeMoreRoundedDecorator()));
        // MIDDLE is passed as the image variant the filler prefers.
        final NewsItemNodeFiller nodeFiller = new NewsItemNodeFiller(TimeFactoryImpl.getInstance(),
                new TimeFormatterFactory(), ImageVariantType.MIDDLE);
        newsRow = new ConvertViewManagerImpl<Node, NewsViewHolder>(
                (context, holder, node) -> {
                    newsView.setViewHolder(holder);
                    nodeFiller.fillBeforeChildren(node, newsView);
                },
                new ClassViewHolderFactory<>(NewsViewHolder.class),
                new InflaterViewFactory(R.layout.fragment_event_detail_tab_news_row));
    }

    public void parse(Node root) {
        final List<TabFragment.TabListableInterface> rows = new ArrayList<>();
        // Only direct children of root are scanned. Other node types at this level are skipped,
        // and nested nodes are not visited here.
        for (int i = 0; i < root.getChildrenCount(); i++) {
            Node node = root.getChild(i);
            if (node.getType() == NodeType.ROW_NEWS_ITEM) {
                rows.add(new TabFragmentListableWrapper<>(node, newsRow, TabFragment.TabListableInterface.ViewType.NEWS_ROW));
            }
        }
        // The provider returns the list built here. A later parse replaces the provider rather
        // than changing this list.
        eventModel.newsViewDataProvider = () -> rows;
    }
}

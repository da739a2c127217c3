package eu.ralravik.sharedlib.data.table.view.nodeList;

import eu.ralravik.sharedlib.data.table.model.Node;

/**
 * Fills a view from a node: before its children are filled and after.
 */
public interface NodeFiller<V> {
    /**
     * True when the node's children need no filling of their own.
     */
    boolean fillBeforeChildren(Node node, V view);

    /**
     * Runs after the children, which fillBeforeChildren may have marked as needing no filling.
     */
    void fillAfterChildren(Node node, V view);
}

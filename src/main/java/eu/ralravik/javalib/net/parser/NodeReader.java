package eu.ralravik.javalib.net.parser;

import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.model.PropertyType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a node tree feed into a ROOT node. Nesting goes by leading spaces: a line belongs to the
 * nearest line above it that is less indented (or to the root). A line with ':' is a property
 * "ident:value" of that node, split at the first ':'; any other line is a child node of that type
 * ident. Blank lines are skipped. Unknown idents give NodeType.UNKNOWN and
 * PropertyType.UNKNOWN_PROPERTY.
 */
public final class NodeReader {

    private NodeReader() {
    }

    public static Node read(String feed) {
        Node root = new Node(NodeType.ROOT);
        List<Node> openNodes = new ArrayList<>();
        List<Integer> openIndents = new ArrayList<>();
        openNodes.add(root);
        // The root's indent of -1 is below any real indent, so the root is never closed.
        openIndents.add(-1);

        for (String line : feed.split("\r?\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            int indent = 0;
            // Only spaces count as indentation, so a tab stays in the text. The line holds a
            // non-blank character, so the loop stops inside it.
            while (line.charAt(indent) == ' ') {
                indent++;
            }
            String text = line.substring(indent);

            int last = openNodes.size() - 1;
            // An equal indent closes the node above, making the new line a sibling rather than a
            // child.
            while (openIndents.get(last) >= indent) {
                openNodes.remove(last);
                openIndents.remove(last);
                last--;
            }
            Node parent = openNodes.get(last);

            int colon = text.indexOf(':');
            // A property line opens no node. After "a", " x:1" and "  b", b is a child of a.
            if (colon >= 0) {
                parent.setProperty(PropertyType.getByIdent(text.substring(0, colon)), text.substring(colon + 1));
            } else {
                Node child = new Node(NodeType.getByIdent(text));
                parent.addChild(child);
                openNodes.add(child);
                openIndents.add(indent);
            }
        }
        return root;
    }
}

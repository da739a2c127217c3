/*
 * Checks the two text readers on small inputs. KeyValueReader turns key:value lines into feed and
 * row callbacks with a switchable context, and NodeReader turns indented lines into a Node tree.
 */
package eu.ralravik.javalib.net.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.model.PropertyType;

import org.junit.Test;

public class ReadersTest {

    @Test
    public void keyValueReaderGivesRowsOfPairs() {
        final StringBuilder calls = new StringBuilder();
        // Traced through the input: the \r is dropped from A's value, and B splits at its first
        // colon only. The run of blank lines ends one row without adding an empty one, and C,
        // having no colon, gets an empty value. S switches the context to ctx2, which applies to S
        // itself, to D and to endFeed.
        KeyValueReader.read("A:1\r\nB:http://x\n\n\nC\nS:2\nD:\n", new SimpleParsable() {
            public void startFeed(Object context) { calls.append("feed(").append(context).append(") "); }
            public void endFeed(Object context) { calls.append("end(").append(context).append(")"); }
            public void startRow(Object context) { calls.append("[ "); }
            public void endRow(Object context) { calls.append("] "); }
            public void simpleParse(String key, String value, Object context) {
                calls.append(key).append('=').append(value).append('@').append(context).append(' ');
            }
            public Object switchContext(String key, String value, Object currentContext) {
                // Returning null keeps the current context.
                return key.equals("S") ? "ctx" + value : null;
            }
        }, "f");
        assertEquals("feed(f) [ A=1@f B=http://x@f ] [ C=@f S=2@ctx2 D=@ctx2 ] end(ctx2)", calls.toString());
    }

    @Test
    public void nodeReaderBuildsTheTree() {
        // Nesting follows indentation. XX sits at the country's depth after its subtree, and RNI
        // is a second top-level child.
        Node root = NodeReader.read("ID:r\nTA\n  RW\n    TSC\n      VA:England\n      TST\n        VA:Cup\n"
                + "        TSG\n          VA:2019\n          TSI:s1\n      XX:y\n  RW\nRNI\n");
        assertEquals(NodeType.ROOT, root.getType());
        assertEquals("r", root.getProperty(PropertyType.ID));
        assertEquals(2, root.getChildrenCount());
        Node table = root.getChild(0);
        assertEquals(2, table.getChildrenCount());
        Node country = table.getChild(0).getChild(0);
        assertEquals(NodeType.NODE_TOURNAMENT_STAGE_COUNTRY, country.getType());
        assertEquals("England", country.getProperty(PropertyType.VALUE));
        // A key the reader does not recognise is kept under UNKNOWN_PROPERTY.
        assertEquals("y", country.getProperty(PropertyType.UNKNOWN_PROPERTY));
        Node stage = country.getChild(0).getChild(0);
        assertEquals("s1", stage.getProperty(PropertyType.TOURNAMENT_STAGE_ID));
        // A property that was never given reads as null.
        assertNull(stage.getProperty(PropertyType.NAME));
        assertEquals(NodeType.ROW_NEWS_ITEM, root.getChild(1).getType());
    }
}

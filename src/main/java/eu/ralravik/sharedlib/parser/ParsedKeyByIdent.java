/*
 * Indexes each given key by getIdent once, a later duplicate identifier replacing an earlier one;
 * getKey returns the match or else the default, which the one-argument constructor leaves null.
 */
package eu.ralravik.sharedlib.parser;

import java.util.HashMap;
import java.util.Map;

public class ParsedKeyByIdent<I, K extends IdentAble<I>> {
    private final Map<I, K> keys = new HashMap<>();
    private final K defaultKey;

    public ParsedKeyByIdent(K[] values) {
        this(values, null);
    }

    public ParsedKeyByIdent(K[] values, K defaultKey) {
        for (K key : values) {
            keys.put(key.getIdent(), key);
        }
        this.defaultKey = defaultKey;
    }

    public K getKey(I ident) {
        K key = keys.get(ident);
        return key == null ? defaultKey : key;
    }
}

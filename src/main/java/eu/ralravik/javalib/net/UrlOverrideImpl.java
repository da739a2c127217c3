/*
 * Keeps from-to prefix pairs in insertion order and rewrites a URL by the first matching prefix.
 */
package eu.ralravik.javalib.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class UrlOverrideImpl implements UrlOverride {
    /**
     * Insertion order decides which of several matching prefixes wins; adding an existing key
     * again keeps its old place.
     */
    private final Map<String, String> overrides = new LinkedHashMap<>();

    @Override
    public void addOverride(String from, String to) {
        overrides.put(from, to);
    }

    @Override
    public void removeOverride(String from) {
        overrides.remove(from);
    }

    @Override
    public String getUrl(String url) {
        for (Map.Entry<String, String> override : overrides.entrySet()) {
            if (url.startsWith(override.getKey())) {
                return override.getValue() + url.substring(override.getKey().length());
            }
        }
        return url;
    }
}

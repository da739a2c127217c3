package eu.ralravik.javalib.net;

/**
 * Redirects URLs: a URL starting with a registered "from" prefix is read with that prefix
 * replaced by its "to" prefix.
 */
public interface UrlOverride {
    void addOverride(String from, String to);

    void removeOverride(String from);

    /**
     * A URL that matches no prefix comes back unchanged.
     */
    String getUrl(String url);
}

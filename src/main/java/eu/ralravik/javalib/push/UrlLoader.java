package eu.ralravik.javalib.push;

/**
 * Lets one hook decide the final address of every call.
 */
public interface UrlLoader {
    /**
     * The URL to call for the given one.
     */
    String load(String url);
}

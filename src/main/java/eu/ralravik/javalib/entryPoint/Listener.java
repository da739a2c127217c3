/*
 * Callback handed to Feature.load; onReady signals the load is done.
 */
package eu.ralravik.javalib.entryPoint;

public interface Listener {
    void onReady();
}

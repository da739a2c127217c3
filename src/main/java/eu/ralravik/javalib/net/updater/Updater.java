/*
 * Starts and stops an update cycle, takes listeners and reports its network-error state.
 */
package eu.ralravik.javalib.net.updater;

public interface Updater<T> {
    boolean isStarted();

    void start();

    void stop();

    void addCallbacks(Callbacks<T> callbacks);

    boolean isInNetworkError();

    boolean wasNetworkErrorInForeground();
}

package eu.ralravik.javalib.net.updater;

import java.io.IOException;

/**
 * Something brought up to date by update(), e.g. a downloaded feed. After stop() or pause() an
 * update fetches nothing more and counts as done; after stop() it also delivers nothing.
 */
public interface Updatable<T> {
    boolean isUpToDate();

    void update() throws IOException;

    void stop();

    /**
     * Unlike stop(), a paused update may still deliver what it already has.
     */
    void pause();
}

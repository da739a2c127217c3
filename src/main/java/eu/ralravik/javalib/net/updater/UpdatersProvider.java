package eu.ralravik.javalib.net.updater;

import java.util.Collection;

/**
 * Hands out the updatables to update next, bulk by bulk; null when all are up to date.
 */
public interface UpdatersProvider {
    /**
     * Raw Updatable, so one bulk may mix data types.
     */
    Collection<Updatable> nextBulk();

    void stop();

    void pause();
}

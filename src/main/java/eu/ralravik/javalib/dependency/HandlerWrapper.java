package eu.ralravik.javalib.dependency;

/**
 * Runs work on one thread of the platform.
 */
public interface HandlerWrapper {
    /**
     * Hands the runnable over to be run on that thread.
     */
    void post(Runnable runnable);
}

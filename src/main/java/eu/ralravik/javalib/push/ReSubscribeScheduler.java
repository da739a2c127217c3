package eu.ralravik.javalib.push;

/**
 * Plans a later full resubscribe after a failed call; a call that succeeds cancels it.
 */
public interface ReSubscribeScheduler {
    void scheduleResubscribe();

    void cancelScheduledResubscribe();
}

/*
 * A unit loaded with a listener to tell when done, stoppable, with an int priority.
 */
package eu.ralravik.javalib.entryPoint;

public interface Feature {
    void load(Listener listener);

    void onStop();

    int getPriority();
}

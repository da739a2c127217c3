/*
 * Empty marker interface that serves purely as a shared type.
 */
package eu.ralravik.sharedlib.scoreFormatter.result;

public interface EventScore {
}

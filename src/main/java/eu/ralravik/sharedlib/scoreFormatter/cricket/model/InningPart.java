/*
 * Empty marker interface; it declares no methods to implement.
 */
package eu.ralravik.sharedlib.scoreFormatter.cricket.model;

public interface InningPart {
}

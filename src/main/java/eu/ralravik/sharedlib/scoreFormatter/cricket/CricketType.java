/*
 * Empty marker interface, implemented by the CricketTypeImpl cricket formats.
 */
package eu.ralravik.sharedlib.scoreFormatter.cricket;

public interface CricketType {
}

/*
 * Empty marker interface; implementers need provide no methods at all.
 */
package eu.ralravik.sharedlib.scoreFormatter.cricket.result;

public interface CricketScore {
}

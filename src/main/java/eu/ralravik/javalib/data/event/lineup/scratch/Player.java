/*
 * Marker type for a scratched player; it declares no members.
 */
package eu.ralravik.javalib.data.event.lineup.scratch;

public interface Player {
}

/*
 * Marker type for a formation field model; it declares no members.
 */
package eu.ralravik.javalib.data.event.lineup;

public interface FormationFieldModel {
}

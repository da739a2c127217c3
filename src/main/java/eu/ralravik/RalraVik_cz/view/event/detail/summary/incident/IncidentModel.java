/*
 * A marker type with no members; implementers share only this type.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.incident;

public interface IncidentModel {
}

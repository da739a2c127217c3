/*
 * A marker type with no members; implementers share only this type.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.stage;

public interface StageModel {
}

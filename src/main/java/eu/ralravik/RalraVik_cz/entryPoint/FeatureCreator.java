/*
 * A factory interface whose make supplies one javalib start-up Feature.
 */
package eu.ralravik.RalraVik_cz.entryPoint;

public interface FeatureCreator {
	eu.ralravik.javalib.entryPoint.Feature make();
}

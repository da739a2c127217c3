/*
 * Entry-point factory that returns a new RemoteConfigFeature on every make call. No instance is
 * shared.
 */
package eu.ralravik.RalraVik_cz.config.firebase;

import eu.ralravik.RalraVik_cz.entryPoint.FeatureFactory;
import eu.ralravik.javalib.entryPoint.Feature;

public class RemoteConfigFeatureFactory implements FeatureFactory {
    @Override
    public Feature make() {
        return new RemoteConfigFeature();
    }
}

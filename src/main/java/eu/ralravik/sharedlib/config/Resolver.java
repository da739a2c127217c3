/*
 * Turns Settings into the Config they ask for; ConfigResolver implements it.
 */
package eu.ralravik.sharedlib.config;

public interface Resolver {
    Config forSettings(Settings settings);
}

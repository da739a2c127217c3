package eu.ralravik.RalraVik_cz.dependency;

/**
 * The platform's JSON support for the javalib push subscriber.
 */
public class JSONWrapper implements eu.ralravik.javalib.dependency.json.JSONWrapper {
}

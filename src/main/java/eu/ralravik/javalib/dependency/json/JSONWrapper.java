package eu.ralravik.javalib.dependency.json;

/**
 * The platform's JSON support, handed to the push subscriber.
 */
public interface JSONWrapper {
}

/*
 * Log severity levels, declared in order from DEBUG to ERROR.
 */
package eu.ralravik.javalib.log;

public enum Level {
    DEBUG, INFO, WARNING, ERROR
}

/*
 * Receives a log manager once logging gets enabled.
 */
package eu.ralravik.javalib.log;

public interface LogCallback {
    void onEnabled(LogManager logManager);
}

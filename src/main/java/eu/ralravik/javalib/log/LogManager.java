/*
 * Writes log messages and exceptions; Closure lets a single execute lambda serve as a LogCallback,
 * run when logging is enabled.
 */
package eu.ralravik.javalib.log;

public interface LogManager {
    void log(String message);

    void logException(String message, Throwable throwable);

    interface Closure extends LogCallback {
        void execute(LogManager logManager);

        @Override
        default void onEnabled(LogManager logManager) {
            execute(logManager);
        }
    }
}

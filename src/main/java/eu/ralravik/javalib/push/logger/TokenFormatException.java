/*
 * Checked exception that TokenLogFactory.makeFromString throws when a raw string cannot be read as
 * a TokenLog.
 */
package eu.ralravik.javalib.push.logger;

public class TokenFormatException extends Exception {
    public TokenFormatException(String message) {
        super(message);
    }

    public TokenFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}

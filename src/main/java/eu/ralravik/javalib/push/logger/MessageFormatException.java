/*
 * Thrown when a stored log line cannot be read back into an item.
 */
package eu.ralravik.javalib.push.logger;

public class MessageFormatException extends Exception {
    public MessageFormatException(String message) {
        super(message);
    }
}

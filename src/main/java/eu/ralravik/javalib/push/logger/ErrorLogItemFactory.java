/*
 * Turns error logs into single lines for count-limited storage and reads them back; makeNew gives
 * an empty log.
 */
package eu.ralravik.javalib.push.logger;

import java.util.Locale;

public class ErrorLogItemFactory implements LogItemFactory<ErrorLog> {

    @Override
    public ErrorLog makeNew() {
        return new ErrorLogImpl();
    }

    /**
     * Written as time|message|exception.
     */
    @Override
    public String serializeMessageLog(ErrorLog log) {
        // A null message or exception is written as the text "null" and reads back as that string.
        return String.format(Locale.US, "%d|%s|%s", log.getTime(), log.getMsg(), log.getException());
    }

    /**
     * The message is everything between the first and the last '|', so it may hold '|' itself.
     */
    @Override
    public ErrorLog makeFromString(String rawString) throws MessageFormatException {
        int first = rawString.indexOf('|');
        int last = rawString.lastIndexOf('|');
        // The line needs at least two '|'; e.g. "5|x" has first == last and is rejected.
        if (first < 0 || first == last) {
            throw new MessageFormatException("Field count invalid! Expected 3 fields.");
        }
        try {
            // e.g. "12|a|b|c" gives message "a|b", exception "c" and time 12.
            return new ErrorLogImpl(rawString.substring(first + 1, last), rawString.substring(last + 1),
                    Long.parseLong(rawString.substring(0, first)));
        } catch (NumberFormatException e) {
            throw new MessageFormatException("Cannot parse number!");
        }
    }
}

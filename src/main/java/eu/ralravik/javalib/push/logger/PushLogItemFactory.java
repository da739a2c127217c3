package eu.ralravik.javalib.push.logger;

import java.util.Locale;

public class PushLogItemFactory implements LogItemFactory<PushMessageLog> {

    @Override
    public PushMessageLog makeNew() {
        return new PushMessageLogImpl();
    }

    @Override
    public String serializeMessageLog(PushMessageLog log) {
        // Fields are joined by '|' in the order time, text, validity. makeFromString reads them
        // back in that same order.
        return String.format(Locale.US,"%s|%s|%s", log.getTime(), log.getText(), log.getIsValid());
    }

    @Override
    public PushMessageLog makeFromString(String rawString) throws MessageFormatException {
        // At least three fields are required. The text is everything between the first and the
        // last '|', so it may hold '|' itself.
        String[] parts = rawString.split("\\|");
        if(parts.length < 3) {
            throw new MessageFormatException("Field count invalid! Expected at lest 3 fields.");
        }
        int first = rawString.indexOf('|');
        int last = rawString.lastIndexOf('|');
        return new PushMessageLogImpl(rawString.substring(first + 1, last), Boolean.parseBoolean(rawString.substring(last + 1)), Long.parseLong(rawString.substring(0, first)));
    }
}

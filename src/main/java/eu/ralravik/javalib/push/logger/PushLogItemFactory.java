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
        // last '|', so a text holding '|' is read back whole.
        String[] parts = rawString.split("\\|");
        if(parts.length < 3) {
            throw new MessageFormatException("Field count invalid! Expected at lest 3 fields.");
        }
        String text = rawString.substring(rawString.indexOf('|') + 1, rawString.lastIndexOf('|'));
        return new PushMessageLogImpl(text, Boolean.parseBoolean(parts[parts.length - 1]), Long.parseLong(parts[0]));
    }
}

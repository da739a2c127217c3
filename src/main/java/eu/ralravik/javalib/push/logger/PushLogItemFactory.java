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
        // At least three fields are required, and only the first three are read.
        String[] parts = rawString.split("\\|");
        if(parts.length < 3) {
            throw new MessageFormatException("Field count invalid! Expected at lest 3 fields.");
        }
        if(parts.length == 3) {
            parts = new String[] {parts[0], parts[1], parts[2]};
        }
        return new PushMessageLogImpl(parts[1], Boolean.parseBoolean(parts[2]), Long.parseLong(parts[0]));
    }
}

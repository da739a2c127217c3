/*
 * Creates TokenLog entries and converts them to and from one pipe-separated line holding the
 * token, last-used, load and update times, in that order.
 */
package eu.ralravik.javalib.push.logger;

import java.util.Locale;

public class TokenLogFactoryImpl implements TokenLogFactory {
    @Override
    public TokenLog makeNew(String token) {
        return new TokenLogImpl(token);
    }

    @Override
    public TokenLog makeFromString(String rawString) throws TokenFormatException {
        // For example, "abc|5|10|0" gives token abc, last used 5, load 10 and update 0. Fields
        // after the fourth are ignored. A token containing '|' is split apart and its pieces are
        // misread as numbers.
        String[] parts = rawString.split("\\|");
        if(parts.length < 4) {
            throw new TokenFormatException("Field count invalid! Expected at lest 4 fields.");
        }
        try{
            return new TokenLogImpl(parts[0], Long.parseLong(parts[1]), Long.parseLong(parts[2]), Long.parseLong(parts[3]));
        } catch(NumberFormatException e) {
            throw new TokenFormatException("Cannot parse number!", e);
        }
    }

    @Override
    public String serializeTokenLog(TokenLog log) {
        return String.format(Locale.US,"%s|%d|%d|%d",
                log.token(), log.getLastUsedTime(), log.getLoadFromServiceTime(), log.getUpdateFromServiceTime());
    }
}

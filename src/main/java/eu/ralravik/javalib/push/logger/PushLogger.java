/*
 * Push logging contract: four calls record token, message and error events, and three dump calls
 * return the recorded entries of each kind.
 */
package eu.ralravik.javalib.push.logger;

import java.util.List;

public interface PushLogger {
    void logTokenFromService(String token);
    void logUsedToken(String token);
    void logPushReceived(String rawMsg, boolean isValid);
    void logError(String msg, Exception e);

    List<ErrorLog> dumpErrors();
    List<TokenLog> dumpTokens();
    List<PushMessageLog> dumpMessages();
}

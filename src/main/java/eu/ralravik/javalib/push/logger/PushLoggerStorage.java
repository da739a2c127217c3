package eu.ralravik.javalib.push.logger;

import java.util.List;

public interface PushLoggerStorage {
    /**
     * The stored log of the token, or a new one when there is none.
     */
    TokenLog loadTokenLog(String token);

    void saveTokenLog(TokenLog log);

    void savePushMessage(PushMessageLog log);

    void saveErrorLog(ErrorLog log);

    /**
     * Returns the stored logs oldest first and leaves out unreadable ones.
     */
    List<TokenLog> dumpTokens();

    List<PushMessageLog> dumpMessages();

    List<ErrorLog> dumpErrors();
}

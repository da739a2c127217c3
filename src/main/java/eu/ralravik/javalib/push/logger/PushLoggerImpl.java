/*
 * Records push events into a PushLoggerStorage and stamps each one with the TimeProvider's current
 * time. For token events, the stored TokenLog for the token is loaded, one timestamp is changed
 * and the log is saved back. Messages and errors are new objects from their factories and are
 * saved once. The dump methods pass straight through to storage. The load-modify-save sequence
 * takes no lock of its own.
 */
package eu.ralravik.javalib.push.logger;

import eu.ralravik.javalib.utils.time.TimeProvider;

import java.util.List;

public class PushLoggerImpl implements PushLogger{

    private final PushLoggerStorage storage;
    private final TimeProvider timeProvider;
    private final LogItemFactory<PushMessageLog> logItemFactory;
    private final LogItemFactory<ErrorLog> errorLogFactory;

    public PushLoggerImpl(PushLoggerStorage storage, TimeProvider timeProvider,
                          LogItemFactory<PushMessageLog> logItemFactory, LogItemFactory<ErrorLog> errorLogFactory) {
        this.storage = storage;
        this.timeProvider = timeProvider;
        this.logItemFactory = logItemFactory;
        this.errorLogFactory = errorLogFactory;
    }

    @Override
    public void logTokenFromService(String token) {
        // The result is used without a null check, so storage has to return a log for any token,
        // new or existing.
        TokenLog log = storage.loadTokenLog(token);
        // A positive load time means the service reported this token before, so the first time is
        // kept and only the update time moves. For example, load 100 and a call at 250 give update
        // 250 and load still 100. Zero or less counts as never loaded.
        if (log.getLoadFromServiceTime() > 0) {
            log.setUpdateFromServiceTime(timeProvider.now());
        } else {
            log.setLoadFromServiceTime(timeProvider.now());
        }
        storage.saveTokenLog(log);
    }

    @Override
    public void logUsedToken(String token) {
        TokenLog log = storage.loadTokenLog(token);
        log.setLastUsedTime(timeProvider.now());
        storage.saveTokenLog(log);
    }

    @Override
    public void logPushReceived(String rawMsg, boolean isValid) {
        PushMessageLog log = logItemFactory.makeNew();
        log.setText(rawMsg);
        log.setIsValid(isValid);
        log.setTime(timeProvider.now());
        storage.savePushMessage(log);
    }

    @Override
    public void logError(String msg, Exception e) {
        ErrorLog log = errorLogFactory.makeNew();
        log.setMsg(msg);
        // A null exception leaves the exception field unset. Otherwise only getMessage() is
        // stored, not the exception type or stack trace.
        if(e != null) {
            log.setException(e.getMessage());
        }
        log.setTime(timeProvider.now());
        storage.saveErrorLog(log);
    }

    @Override
    public List<TokenLog> dumpTokens() {
        return storage.dumpTokens();
    }

    @Override
    public List<PushMessageLog> dumpMessages() {
        return storage.dumpMessages();
    }

    @Override
    public List<ErrorLog> dumpErrors() {
        return storage.dumpErrors();
    }
}

package eu.ralravik.javalib.push.logger;

import eu.ralravik.javalib.storage.DataStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Token logs are kept as one text, a line per token, newest last, at most tokenLimit of them;
 * messages and errors go to their count-limited storages.
 */
public class PushLoggerStorageImpl implements PushLoggerStorage {
    private static final String TOKENS_KEY = "tokens";

    private final DataStorage dataStorage;
    private final TokenLogFactory tokenLogFactory;
    private final int tokenLimit;
    private final CountLimitedStorage<PushMessageLog> messageStorage;
    private final CountLimitedStorage<ErrorLog> errorStorage;

    public PushLoggerStorageImpl(DataStorage dataStorage, TokenLogFactory tokenLogFactory, int tokenLimit,
                                 CountLimitedStorage<PushMessageLog> messageStorage, CountLimitedStorage<ErrorLog> errorStorage) {
        this.dataStorage = dataStorage;
        this.tokenLogFactory = tokenLogFactory;
        this.tokenLimit = tokenLimit;
        this.messageStorage = messageStorage;
        this.errorStorage = errorStorage;
    }

    @Override
    public TokenLog loadTokenLog(String token) {
        // Reads and parses the whole text on every call, and returns the first match.
        for (TokenLog log : dumpTokens()) {
            if (log.token().equals(token)) {
                return log;
            }
        }
        // A new log is not stored until saveTokenLog is called with it.
        return tokenLogFactory.makeNew(token);
    }

    /**
     * The saved token moves to the end; the oldest tokens past the limit are dropped.
     */
    @Override
    public void saveTokenLog(TokenLog log) {
        List<TokenLog> logs = dumpTokens();
        // Loops over a copy, because removing from the list being iterated would throw
        // ConcurrentModificationException.
        for (TokenLog stored : new ArrayList<>(logs)) {
            if (stored.token().equals(log.token())) {
                logs.remove(stored);
            }
        }
        // Appended last, so it is the newest and the last to be dropped.
        logs.add(log);
        StringBuilder text = new StringBuilder();
        // Keeps the last tokenLimit logs. With 6 logs and a limit of 5, the oldest is dropped.
        for (TokenLog kept : logs.subList(Math.max(0, logs.size() - tokenLimit), logs.size())) {
            text.append(tokenLogFactory.serializeTokenLog(kept)).append('\n');
        }
        // Every line ends with '\n'; split in dumpTokens drops the trailing empty part.
        dataStorage.putString(TOKENS_KEY, text.toString());
    }

    @Override
    public void savePushMessage(PushMessageLog log) {
        messageStorage.add(log);
    }

    @Override
    public void saveErrorLog(ErrorLog log) {
        errorStorage.add(log);
    }

    /**
     * Lines that cannot be read back are left out.
     */
    @Override
    public List<TokenLog> dumpTokens() {
        List<TokenLog> logs = new ArrayList<>();
        // An empty text still yields one empty line, which makeFromString must reject for the list
        // to stay empty.
        for (String line : dataStorage.getString(TOKENS_KEY, "").split("\n")) {
            try {
                logs.add(tokenLogFactory.makeFromString(line));
            } catch (TokenFormatException e) {
                // not a token log
            }
        }
        return logs;
    }

    @Override
    public List<PushMessageLog> dumpMessages() {
        return messageStorage.dump();
    }

    @Override
    public List<ErrorLog> dumpErrors() {
        return errorStorage.dump();
    }
}

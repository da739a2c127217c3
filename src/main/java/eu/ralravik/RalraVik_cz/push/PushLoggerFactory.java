/*
 * Builds a lock-wrapped push logger whose token, message and error logs all persist in one
 * DataStorage opened under the "push_logger" key, and renders any such logger as a plain-text
 * report. make wires the pieces from the bottom up: two count-limited stores for messages and
 * errors, then a storage object that also holds tokens, then the logger itself, then a wrapper
 * that takes a ReentrantLock. dump reads only through the PushLogger interface, so it works on
 * what make returns or on any other implementation.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.RalraVik_cz.utils.time.ServerTimeProvider;
import eu.ralravik.javalib.push.logger.ConcurrentPushLogger;
import eu.ralravik.javalib.push.logger.CountLimitedStorage;
import eu.ralravik.javalib.push.logger.ErrorLog;
import eu.ralravik.javalib.push.logger.ErrorLogItemFactory;
import eu.ralravik.javalib.push.logger.PushLogItemFactory;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.logger.PushLoggerImpl;
import eu.ralravik.javalib.push.logger.PushLoggerStorageImpl;
import eu.ralravik.javalib.push.logger.PushMessageLog;
import eu.ralravik.javalib.push.logger.TokenLog;
import eu.ralravik.javalib.push.logger.TokenLogFactoryImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.ReentrantLock;

public class PushLoggerFactory {

    private static final String STORAGE_KEY = "push_logger";
    /**
     * Message and error entries go into the same DataStorage, so these two prefixes and the two
     * count keys below are what tell the two stores' entries apart.
     */
    private static final String PUSH_MESSAGE_KEY_PREFIX = "message";
    private static final String ERROR_MESSAGE_KEY_PREFIX = "error";

    private static final String PUSH_MESSAGE_COUNT_KEY = "message_count_key";
    private static final String ERROR_MESSAGE_COUNT_KEY = "error_count_key";

    /**
     * Caps handed to the message store, the error store and the token storage respectively.
     */
    private static final int PUSH_MESSAGE_LOG_LIMIT = 20;
    private static final int ERROR_MESSAGE_LOG_LIMIT = 20;
    private static final int TOKEN_LOG_LIMIT = 5;

    public static PushLogger make() {

        // One DataStorage instance is shared by the message store, the error store and the token
        // storage, so all three write under the same storage key.
        final DataStorage storage = new DataStorage(STORAGE_KEY, App.getContext());
        // This factory, like the error item factory below, is also handed to PushLoggerImpl, so
        // each store and the logger share one item factory.
        final PushLogItemFactory pushLogItemFactory = new PushLogItemFactory();
        final CountLimitedStorage<PushMessageLog> pushMessageLogStorage = new CountLimitedStorage<>(
                        pushLogItemFactory,
                        storage,
                        PUSH_MESSAGE_COUNT_KEY,
                        PUSH_MESSAGE_LOG_LIMIT,
                        PUSH_MESSAGE_KEY_PREFIX
                );
        final ErrorLogItemFactory errorLogItemFactory = new ErrorLogItemFactory();
        final CountLimitedStorage<ErrorLog> errorLogStorage = new CountLimitedStorage<>(
                        errorLogItemFactory,
                        storage,
                        ERROR_MESSAGE_COUNT_KEY,
                        ERROR_MESSAGE_LOG_LIMIT,
                        ERROR_MESSAGE_KEY_PREFIX
                );
        final PushLoggerStorageImpl storageImpl = new PushLoggerStorageImpl(
                storage,
                new TokenLogFactoryImpl(),
                TOKEN_LOG_LIMIT,
                pushMessageLogStorage,
                errorLogStorage
        );
        final PushLoggerImpl pushLoggerImpl = new PushLoggerImpl(
                storageImpl,
                new ServerTimeProvider(),
                pushLogItemFactory,
                errorLogItemFactory
        );

        // Each call builds a new lock and a new object graph, so the lock is not shared with
        // loggers from other make() calls, even though they open the same storage key.
        return new ConcurrentPushLogger(pushLoggerImpl, new ReentrantLock());
    }

    /**
     * Produces three sections (tokens, messages, errors), each a header, a dashed rule and one
     * line per entry. An empty list leaves just the header and rule. Times are epoch milliseconds
     * formatted in the default time zone.
     */
    public static String dump(PushLogger pushLogger) {
        // A new formatter on every call, since SimpleDateFormat is not thread-safe and must not be
        // shared between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LastTokens:\n");
        stringBuilder.append("--------------------------------\n");
        for(TokenLog tokenLog : pushLogger.dumpTokens()) {
            stringBuilder.append(tokenLog.token())
                    .append(", loaded :").append(dateFormat.format(new Date(tokenLog.getLoadFromServiceTime())))
                    .append(", last used :").append(dateFormat.format(new Date(tokenLog.getLastUsedTime())));

            long updateTime = tokenLog.getUpdateFromServiceTime();
            // A zero or negative update time leaves the "last updated from service" part off that
            // token's line.
            if(updateTime > 0L) {
                stringBuilder.append(", last updated from service: ").append(dateFormat.format(new Date(updateTime)));
            }

            stringBuilder.append("\n");
        }
        // This newline and the next one leave one blank line before the next section header.
        stringBuilder.append("\n");

        stringBuilder.append("\n");
        stringBuilder.append("LastMessages:\n");
        stringBuilder.append("--------------------------------\n");
        for(PushMessageLog messageLog : pushLogger.dumpMessages()) {
            stringBuilder.append(dateFormat.format(new Date(messageLog.getTime())))
                    .append(", " ).append(messageLog.getText())
                    .append(", valid: ").append(messageLog.getIsValid())
                    .append("\n");
        }

        stringBuilder.append("\n");
        stringBuilder.append("\n");
        stringBuilder.append("LastErrors:\n");
        stringBuilder.append("--------------------------------\n");
        for(ErrorLog errorLog : pushLogger.dumpErrors()) {
            stringBuilder.append(dateFormat.format(new Date(errorLog.getTime())))
                    .append(", " ).append(errorLog.getMsg())
                    .append(", exception: ").append(errorLog.getException())
                    .append("\n");
        }

        return stringBuilder.toString();
    }
}

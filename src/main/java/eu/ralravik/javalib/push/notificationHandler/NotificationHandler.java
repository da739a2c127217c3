/*
 * Manager asks accept first and calls run only on the first handler that accepts.
 */
package eu.ralravik.javalib.push.notificationHandler;

public interface NotificationHandler {
    boolean accept(NotificationConfig notificationConfig);

    void run(NotificationConfig notificationConfig);
}

/*
 * A push message's log entry: its text, validity flag and time.
 */
package eu.ralravik.javalib.push.logger;

public interface PushMessageLog {
    void setText(String text);

    void setIsValid(boolean isValid);

    void setTime(long time);

    String getText();

    boolean getIsValid();

    long getTime();
}

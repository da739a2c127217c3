/*
 * One recorded error: its message, exception text and a time value.
 */
package eu.ralravik.javalib.push.logger;

public interface ErrorLog {
    String getMsg();

    void setMsg(String msg);

    String getException();

    void setException(String exception);

    long getTime();

    void setTime(long time);
}

/*
 * Mutable holder of an error's message, exception text and time. The no-argument constructor
 * leaves both strings null and the time zero, to be filled in later by the setters; the other
 * constructor sets all three at once.
 */
package eu.ralravik.javalib.push.logger;

public class ErrorLogImpl implements ErrorLog {
    private String msg;
    private String exception;
    private long time;

    public ErrorLogImpl() {
    }

    public ErrorLogImpl(String msg, String exception, long time) {
        this.msg = msg;
        this.exception = exception;
        this.time = time;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getException() {
        return exception;
    }

    @Override
    public void setException(String exception) {
        this.exception = exception;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }
}

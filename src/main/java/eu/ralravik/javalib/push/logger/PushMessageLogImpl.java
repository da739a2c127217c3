/*
 * Mutable holder for one received push message: its raw text, whether it was judged valid, and its
 * timestamp. The empty constructor is used for filling by setters; the full constructor is used by
 * PushLogItemFactory when parsing.
 */
package eu.ralravik.javalib.push.logger;

public class PushMessageLogImpl implements PushMessageLog {

    /**
     * Until set, text is null, valid is false and time is 0.
     */
    private String text;
    private boolean valid;
    private long time;

    public PushMessageLogImpl() {
    }

    public PushMessageLogImpl(String text, boolean valid, long time) {
        this.text = text;
        this.valid = valid;
        this.time = time;
    }

    @Override
    public void setText(String text) {this.text = text;}

    @Override
    public void setIsValid(boolean isValid) { this.valid = isValid; }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean getIsValid() {
        return valid;
    }

    @Override
    public long getTime() {
        return time;
    }

}

package eu.ralravik.javalib.push.logger;

public interface PushMessageLog {
    void setText(String s);

    void setIsValid(boolean b);

    void setTime(long time);

    String getText();

    boolean getIsValid();

    long getTime();
}

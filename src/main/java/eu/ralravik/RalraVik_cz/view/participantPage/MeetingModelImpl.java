/*
 * Mutable MeetingModel with package-private setters, so MeetingTransformer can fill one instance
 * in place and return it for each header instead of allocating a new model.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

public class MeetingModelImpl implements MeetingModel {

    private String title;
    private int flag;
    private String time;
    private boolean isHeaderClickable;

    void setFlag(int flag) {
        this.flag = flag;
    }

    void setTime(String time) {
        this.time = time;
    }

    void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public String getTime() {
        return time;
    }

    /**
     * Restores every field to the value a newly constructed instance has: null title and time,
     * flag 0, not clickable.
     */
    void recycle(){
        this.title = null;
        this.flag = 0;
        this.time = null;
        this.isHeaderClickable = false;
    }

    @Override
    public boolean isHeaderClickable() {
        return isHeaderClickable;
    }

    void setHeaderClickable(boolean headerClickable) {
        isHeaderClickable = headerClickable;
    }
}

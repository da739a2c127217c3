/*
 * Immutable implementation of ListRowInfoModel: the constructor copies its four arguments into
 * final fields, and each getter returns one of them. Values are not checked, so negative counts or
 * a live count above the total are stored as passed. isLeagueVisible reports the isVisible
 * argument.
 */
package eu.ralravik.RalraVik_cz.data;

public final class ListRowInfoModelImpl implements ListRowInfoModel {
    private final int eventsCount;
    private final int liveEventsCount;
    private final boolean hasLiveStage;
    private final boolean isVisible;

    /**
     * Argument order matters because the two ints and the two booleans share types: total count,
     * live count, live-stage flag, visibility flag.
     */
    public ListRowInfoModelImpl(int eventsCount, int liveEventsCount, boolean hasLiveStage, boolean isVisible) {
        this.eventsCount = eventsCount;
        this.liveEventsCount = liveEventsCount;
        this.hasLiveStage = hasLiveStage;
        this.isVisible = isVisible;
    }

    @Override
    public int getEventsCount() {
        return eventsCount;
    }

    @Override
    public int getLiveEventsCount() {
        return liveEventsCount;
    }

    @Override
    public boolean hasLiveStage() {
        return hasLiveStage;
    }

    @Override
    public boolean isLeagueVisible() {
        return isVisible;
    }
}

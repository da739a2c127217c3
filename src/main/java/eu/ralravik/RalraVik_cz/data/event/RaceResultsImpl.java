/*
 * A settable record of one race participant's results: the sort value, read through RaceResults,
 * and the total time, gap, lap gap, distance and lap, all held as text.
 */
package eu.ralravik.RalraVik_cz.data.event;

public class RaceResultsImpl implements RaceResults {
    /**
     * The participant's place in the race order; getSort returns it as set, 0 until setSort is
     * called.
     */
    private int sort;
    private String timeTotal;
    private String timeGap;
    private String lapGap;
    private String distance;
    private String lap;

    @Override
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTimeTotal(String timeTotal) {
        this.timeTotal = timeTotal;
    }

    public void setTimeGap(String timeGap) {
        this.timeGap = timeGap;
    }

    public void setLapGap(String lapGap) {
        this.lapGap = lapGap;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLap(String lap) {
        this.lap = lap;
    }
}

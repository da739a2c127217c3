/*
 * Names where a bookmaker click came from. Each constant carries a fixed string that getFrom
 * returns, which the bet buttons pass to click analytics and to the bookmaker link factory.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

public enum BookmakerClickOrigin {

    ANDROID_DETAIL("android-detail"),
    ANDROID_DETAIL_LOGO("android-detail-logo"),
    ANDROID_LIVE_BETTING_STRIP("android-detail-livebetting-strip"),
    ANDROID_ODDS_COMPARISON("android-odds-comparison"),
    ANDROID_BETSLIP("android-betslip-detail"),
    ANDROID_LIVE_ODDS_BETSLIP("android-betslip-detail-live"),
    ANDROID_BETSLIP_EXPIRED("android-betslip-detail-expired");

    private final String from;

    BookmakerClickOrigin(String from) {
        this.from = from;
    }

    public final String getFrom() {
        return from;
    }
}

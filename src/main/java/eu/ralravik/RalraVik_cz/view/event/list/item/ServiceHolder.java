package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.widget.ImageView;

/**
 * The serve marks of a duel row.
 */
public class ServiceHolder {
    final ImageView homeService;
    final ImageView awayService;

    /**
     * Either mark may be null; ServiceFiller skips a null mark.
     */
    public ServiceHolder(ImageView homeService, ImageView awayService) {
        this.homeService = homeService;
        this.awayService = awayService;
    }
}

package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * Which sports get a section header row in lists of several sports.
 */
final class SportSectionViewFiller {
    private SportSectionViewFiller() {
    }

    /**
     * Every known sport has a section.
     */
    static boolean canAddSectionView(Sport sport) {
        // A null sport gets no section header row; every other sport gets one.
        return sport != null;
    }
}

package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sports feed: one row per sport, in the order the app lists them, with the ident "id" (the sport
 * id). A row whose id names no known sport is left out.
 */
public class SportListParser implements Parser<SportListEntity> {
    private List<SportEntity> sports;
    private Sport sport;

    @Override
    public void startFeed(SportListEntity model) {
        // Each read gets a new list, which keeps the feed's row order.
        sports = new ArrayList<>();
    }

    @Override
    public void endFeed(SportListEntity model) {
    }

    @Override
    public void startRow(SportListEntity model) {
        // Clearing the sport keeps a row without a valid id from adding the previous row's sport.
        sport = null;
    }

    @Override
    public void endRow(SportListEntity model) {
        if (sport != null) {
            sports.add(new SportEntity(sport));
        }
    }

    @Override
    public void parse(SportListEntity model, String ident, String value) {
        if (ident.equals("id")) {
            // An id that does not parse reads as -1.
            sport = Sports.getById(NumberUtils.parseIntSafe(value, -1));
        }
    }

    @Override
    public SportListEntity getParsedModel() {
        // Each call wraps the list of the last read in a new entity.
        return new SportListEntity(sports);
    }
}

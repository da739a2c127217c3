/*
 * Works in pairs with the parser's calls: the before call captures the current score of the side
 * whose key is about to be parsed, and the after call compares it with the newly parsed value, so
 * that only a real change leads to a highlight.
 */
package eu.ralravik.RalraVik_cz.view.event.highlight;

import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.parser.EventModelParser;

import java.util.Objects;

/**
 * Highlights a side's current score for 30 s when a refresh changes it.
 */
public class ScoreHighlightManager implements HighlightManager {
    /**
     * In milliseconds, as the highlighter takes it.
     */
    private static final int HIGHLIGHT_MILLIS = 30000;

    @Override
    public String onBeforeKeyParsed(EventModelParser.ParsedKeys key, EventModel eventModel) {
        if (key == EventModelParser.ParsedKeys.HOME_SCORE_CURRENT) {
            return eventModel.getHomeResult(EventResultType.CURRENT);
        }
        if (key == EventModelParser.ParsedKeys.AWAY_SCORE_CURRENT) {
            return eventModel.getAwayResult(EventResultType.CURRENT);
        }
        // Any other key gives null; the after call ignores those keys, so this null is never
        // compared.
        return null;
    }

    @Override
    public void onAfterKeyParsed(EventModelParser.ParsedKeys key, EventModel eventModel, String valueBefore) {
        // Objects.equals counts two nulls as equal, so a score that stays absent is not
        // highlighted, while a change from null to "0" is; for example, a home score going from
        // "1" to "2" highlights the home score.
        if (key == EventModelParser.ParsedKeys.HOME_SCORE_CURRENT
                && !Objects.equals(valueBefore, eventModel.getHomeResult(EventResultType.CURRENT))) {
            eventModel.highlighter.highlight(Highlighter.Type.HOME_CURRENT_SCORE, HIGHLIGHT_MILLIS);
        } else if (key == EventModelParser.ParsedKeys.AWAY_SCORE_CURRENT
                && !Objects.equals(valueBefore, eventModel.getAwayResult(EventResultType.CURRENT))) {
            eventModel.highlighter.highlight(Highlighter.Type.AWAY_CURRENT_SCORE, HIGHLIGHT_MILLIS);
        }
    }
}

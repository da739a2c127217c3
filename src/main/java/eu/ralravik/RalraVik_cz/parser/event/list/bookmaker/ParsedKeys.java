package eu.ralravik.RalraVik_cz.parser.event.list.bookmaker;

import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;

/**
 * The odds keys of an event row. Each bookmaker block starts with its id (XB), then one outcome
 * after another as available flag (XA), value (XC) and change mark (XD); the live offer has its
 * bookmaker id (XL) and status (XS).
 */
public enum ParsedKeys implements IdentAble<String> {
    ODD_BOOKMAKER_ID("XB"),
    ODD_OUTCOME_AVAILABLE("XA"),
    ODD_OUTCOME_VALUE("XC"),
    ODD_OUTCOME_CHANGE("XD"),
    LIVE_IN_OFFER_BOOKMAKER_ID("XL"),
    LIVE_IN_OFFER_STATUS("XS");

    /**
     * Enum constants are initialized before other static fields, so values() is complete when this
     * map is built.
     */
    private static final ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<>(values());
    private final String ident;

    ParsedKeys(String ident) {
        this.ident = ident;
    }

    /**
     * Null for an unknown ident.
     */
    public static ParsedKeys getByIdent(String ident) {
        return keysByIdent.getKey(ident);
    }

    @Override
    public String getIdent() {
        return ident;
    }
}

/*
 * Lists the node kinds of the table tree, each tied to a short identifier string, and resolves a
 * parsed identifier back to its kind through a ParsedKeyByIdent lookup given UNKNOWN as its
 * fallback.
 */
package eu.ralravik.sharedlib.data.table.model;

import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;

public enum NodeType implements IdentAble<String> {
	GROUP("GR"),
	TABLE("TA"),
	HEADER("HD"),
	ROW("RW"),
	FOOTER("FO"),
	COLUMN("CO"),
	/**
	 * Empty identifier; also the fallback handed to the lookup.
	 */
	UNKNOWN(""),
	ROOT("RO"),
	MENU("ME"),
	TAB("TAB"),
	ROW_SCORE("RWS"),
	ROW_POINTS("RWP"),
	ROW_CURRENT("RWC"),
	ROW_COMMENT("RC"),
	ROW_CRICKET_BALL("RCB"),
	ROW_CRICKET_OVER("RCO"),
	ROW_NEWS_ITEM("RNI"),
	SCORE("SC"),
    TEXT_SPEC("TXS"),
	ROW_TEAM_TRANSFER("RTT"),
	NODE_COL_PLAYER("PLA"),
	NODE_COL_TEAM("TEA"),
	NODE_TOURNAMENT_STAGE_GROUP("TSG"),
	NODE_TOURNAMENT_STAGE_COUNTRY("TSC"),
	NODE_TOURNAMENT_STAGE_TYPE("TST");


	/**
	 * Initialised after all constants exist, so values() is complete here.
	 */
	private static ParsedKeyByIdent<String, NodeType> keysByIdent = new ParsedKeyByIdent<>(NodeType
			.values(), NodeType.UNKNOWN);
	private final String ident;


	NodeType(String ident) {
		this.ident = ident;
	}

	public static NodeType getByIdent(String ident) {
		return keysByIdent.getKey(ident);
	}

	@Override
	public String getIdent() {
		return ident;
	}
}

/*
 * Lists the property keys a table node can carry, each with its short identifier string, and
 * resolves a parsed identifier to its key through a ParsedKeyByIdent lookup given UNKNOWN_PROPERTY
 * as its fallback.
 */
package eu.ralravik.sharedlib.data.table.model;

import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;

public enum PropertyType implements IdentAble<String> {
	ID("ID"),
	TEXT("TE"),
	FLAG_ID("FI"),
	NAME("NA"),
	/**
	 * Empty identifier; also the fallback handed to the lookup.
	 */
	UNKNOWN_PROPERTY(""),
	VALUE("VA"),
	TAB_ID("TI"),
	IS_CHANGED("CH"),
	PARTICIPANT_TYPE("PT"),
	SERVICE_PARTICIPANT_TYPE("SPT"),
	SERVICE_LOST_PARTICIPANT_TYPE("SLPT"),
	COMMENT("CO"),
	BALL_NUMBER("BN"),
	BALL_TYPE("BT"),
	BALL_VALUE("BV"),
	DATE("DATE"),
	TRANSFER_TYPE("TT"),
	TRANSFER_DIRECTION("TD"),
	TEAM_TYPE("TEAT"),
	PARTICIPANT_IMAGE("PI"),
	TITLE("TITLE"),
	LINK("LINK"),
	IMAGE_VARIANT_ID("IVI"),
	IMAGE_VARIANT_URL("IVU"),
	PUBLISHED("PUB"),
	PROVIDER_NAME("PNAME"),
	CATEGORY_NAME("CAT"),
	TOURNAMENT_STAGE_ID("TSI"),
	TOURNAMENT_STAGE_STATS_TYPE("TSST");

	/**
	 * Enum static fields are initialised after the constants, so values() already holds every key
	 * here.
	 */
	private static ParsedKeyByIdent<String, PropertyType> keysByIdent = new ParsedKeyByIdent<>(
			PropertyType
			.values(), PropertyType.UNKNOWN_PROPERTY);
	private final String ident;

	PropertyType(String ident) {
		this.ident = ident;
	}

	/**
	 * Delegates to the lookup built above; which key comes back for an unmatched identifier is up
	 * to ParsedKeyByIdent.
	 */
	public static PropertyType getByIdent(String ident) {
		return keysByIdent.getKey(ident);
	}

	@Override
	public String getIdent() {
		return ident;
	}
}

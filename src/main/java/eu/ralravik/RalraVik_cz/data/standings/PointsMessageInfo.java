package eu.ralravik.RalraVik_cz.data.standings;

/**
 * A note under a table, e.g. about points deducted from a team.
 */
public class PointsMessageInfo {

	/**
	 * The note's text, kept exactly as it was passed to the constructor.
	 */
	public final String message;

	public PointsMessageInfo(String message) {
		this.message = message;
	}
}

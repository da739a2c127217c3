package eu.ralravik.RalraVik_cz.data.standings;

/**
 * A legend entry of a table: the teams tagged with tag qualify for label (e.g. "Champions
 * League"); their rank tile takes color (0: none).
 */
public class QualificationInfo {

	/**
	 * Matched against a team's tag; matching teams get this label and color.
	 */
	public final String tag;
	public final String label;
	public final int color;

	public QualificationInfo(String tag, String label, int color) {
		this.tag = tag;
		this.label = label;
		this.color = color;
	}
}

package eu.ralravik.RalraVik_cz.data.standings;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.standings.TableInfoConvertViewManagerProvider;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One standings table. The parser builds it in the group, qualification and decision lists and
 * publishes the rows to show (groups with their teams, then the notes) in dataList.
 */
public class EventStandingModel {

	public ArrayList<TeamGroup> groupTeam;
	public Map<String, QualificationInfo> qualificationByTag;
	public List<QualificationInfo> qualificationList;
	public List<PointsMessageInfo> decisionList;
	public ArrayList<TabFragment.TabListableInterface> dataList = new ArrayList<>();
	public Tab menuTab;
	public String extendedName;
	public String divisionName;
	public String groupName;
	/**
	 * The division type last shown on a group, so a type is shown once where it starts.
	 */
	public String parsedPrevDivisionType;
	public final TableInfoConvertViewManagerProvider convertViewManagerProvider = new TableInfoConvertViewManagerProvider();

	private final Info info;

	public EventStandingModel() {
		this(new Info());
	}

	/**
	 * Models of one feed may share their Info (the form tables do).
	 */
	public EventStandingModel(Info info) {
		this.info = info;
		// The lists exist from construction, so rows can be added before init.
		makeLists();
	}

	public Info getInfo() {
		return info;
	}

	/**
	 * Starts a new parse: empty lists, and no division or group parsed yet.
	 */
	public void init() {
		// The lists are replaced, not cleared, so lists handed out earlier keep their contents;
		// dataList is kept.
		makeLists();
		divisionName = null;
		groupName = null;
		// The Info may be shared, so init on one form table resets this parse state for all of
		// them.
		info.parsedDivisionName = null;
		info.parsedGroupName = null;
		info.parsedExtendedId = -1;
		info.parsedExtendedIdPrev = -1;
	}

	private void makeLists() {
		groupTeam = new ArrayList<>();
		qualificationByTag = new HashMap<>();
		qualificationList = new ArrayList<>();
		decisionList = new ArrayList<>();
	}

	/**
	 * The group takes the division type parsed last when that type differs from the one of the
	 * group before.
	 */
	public void addTeamGroup(TeamGroup teamGroup) {
		// Example: groups parsed under types X, X, Y get X, none, Y.
		if (info.parsedDivisionType != null && !info.parsedDivisionType.equals(parsedPrevDivisionType)) {
			teamGroup.divisionType = info.parsedDivisionType;
			parsedPrevDivisionType = info.parsedDivisionType;
		}
		groupTeam.add(teamGroup);
	}

	public TeamGroup getLastTeamGroup() {
		// Throws on an empty list; call it only after addTeamGroup.
		return groupTeam.get(groupTeam.size() - 1);
	}

	/**
	 * Drops the live data of the published rows.
	 */
	public void resetLiveData() {
		// Only TableTabListable rows hold live data; other rows are left as they are.
		for (TabFragment.TabListableInterface row : dataList) {
			if (row instanceof TableTabListable) {
				((TableTabListable) row).resetLiveData();
			}
		}
	}

	/**
	 * What the parser keeps between the keys of a feed.
	 */
	public static class Info {
		public String parsedDivisionType;
		public String parsedDivisionName;
		public String parsedGroupName;
		public String tabName;
		public String subTabName;
		public String imageUrl;
		public String parsedExtendedName;
		/**
		 * The form table type of the rows parsed; -1: none.
		 */
		public int parsedExtendedId = -1;
		public int parsedExtendedIdPrev = -1;
	}
}

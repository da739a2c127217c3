/*
 * Turns a Node tree into a LeagueArchiveModel: the root's first child holds one row per country,
 * each country header holds level nodes, and each level holds stage nodes. Each level becomes one
 * group item titled from country and level, unless that title is empty, in which case its stages
 * join the flat list directly. A stage whose id equals the configured tournamentStageId becomes
 * the selection, as a group and child pair or as a flat index. Every parse sets all three builder
 * fields, so the shared builder carries nothing between parses.
 */
package eu.ralravik.sharedlib.data.leagueArchive;

import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.dialog.PositionHolderFactory;
import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.PropertyType;

import java.util.ArrayList;
import java.util.List;

public class LeagueArchiveModelParser {

    private final LeagueArchiveModelBuilder leagueArchiveModelBuilder;
    private final PositionHolderFactory positionHolderFactory;
    private final HistoryStageFactory historyStageFactory;
    /**
     * Stage id to select; it is the receiver of equals, so it must be non-null once any stage is
     * parsed.
     */
    private final String tournamentStageId;

    public LeagueArchiveModelParser(String tournamentStageId, LeagueArchiveModelBuilder leagueArchiveModelBuilder, PositionHolderFactory positionHolderFactory, HistoryStageFactory historyStageFactory) {
        this.tournamentStageId = tournamentStageId;
        this.leagueArchiveModelBuilder = leagueArchiveModelBuilder;
        this.positionHolderFactory = positionHolderFactory;
        this.historyStageFactory = historyStageFactory;
    }

    public LeagueArchiveModel parse(Node rows) {

        List<DialogItem<HistoryStage>> listOfStages = new ArrayList<>();
        // Stays unselected when no stage id matches.
        PositionHolder selectedStagePosition = positionHolderFactory.makeUnselectedPositionHolder();

        LeagueArchiveModel leagueArchiveModel;
        // An empty root yields an empty list, no selection and hasStages false.
        if (rows.getChildrenCount() == 0) {
            leagueArchiveModel = leagueArchiveModelBuilder
                    .setStageList(listOfStages)
                    .setSelectedStagePosition(selectedStagePosition)
                    .hasStages(false)
                    .build();

        } else {
            // Only the root's first child is read.
            Node gameRows = rows.getChild(0);
            // loop through all the countries
            for (int i = 0; i < gameRows.getChildrenCount(); i++) {
                Node headRow = gameRows.getChild(i);
                Node groupHeaderNode = headRow.getChild(0);
                // Country text, later joined with each level's text to title the group.
                String countryValue = groupHeaderNode.getProperty(PropertyType.VALUE);

                // loop through all the tournament levels
                for (int j = 0; j < groupHeaderNode.getChildrenCount(); j++) {
                    Node typeNode = groupHeaderNode.getChild(j);
                    // The index this group gets in listOfStages, or its first stage gets when the
                    // group is flattened.
                    int groupPosition = listOfStages.size();
                    // Child index of the last matching stage in this level, or -1 when none
                    // matched.
                    int matchedChild = -1;

                    List<DialogItem<HistoryStage>> groupStages = new ArrayList<>();

                    // loop through all the stage types
                    for (int k = 0; k < typeNode.getChildrenCount(); k++) {
                        Node node = typeNode.getChild(k);
                        DialogItem<HistoryStage> historyStage = parseStageType(node);
                        groupStages.add(historyStage);
                        // When several stages match, the last one wins, including one in a later
                        // group replacing an earlier group's match.
                        if (tournamentStageId.equals(historyStage.getModel().getTournamentStageId())) {
                            matchedChild = k;
                            // Grouped form, for example group 2, child 3.
                            selectedStagePosition = positionHolderFactory.makePositionHolder(groupPosition, k);
                        }
                    }
                    DialogItem<HistoryStage> country = parseStageCountry(typeNode, groupStages, countryValue);
                    // An empty combined title means no header to show, so the level's stages are
                    // listed individually.
                    if (country.getTitle().isEmpty()) {
                        listOfStages.addAll(groupStages);
                        // A match in this group becomes its ungrouped position. For example, the
                        // fourth stage of a group flattened after two items is position 5.
                        if (matchedChild != -1) {
                            selectedStagePosition = positionHolderFactory.makePositionHolder(groupPosition + matchedChild);
                        }
                    } else {
                        // The group counts as a single entry, which keeps groupPosition right for
                        // the next level.
                        listOfStages.add(country);
                    }
                }

            }

            // Stages are offered unless the list is empty or holds one item with at most one
            // child; one group with three stages gives true, as do any two items.
            boolean hasStages = !listOfStages.isEmpty() && (
                    (listOfStages.size() != 1) || (listOfStages.get(0).getChildren().size() > 1));

            leagueArchiveModel = leagueArchiveModelBuilder
                    .hasStages(hasStages)
                    .setStageList(listOfStages)
                    .setSelectedStagePosition(selectedStagePosition)
                    .build();
        }
        return leagueArchiveModel;
    }

    /**
     * Joins country and level text: "X" and "Y" give "X - Y", an empty country gives "Y", an empty
     * level gives "X", and both empty give the empty title that makes the caller flatten the
     * group. Both values must be non-null.
     */
    private DialogItem<HistoryStage> parseStageCountry(Node node, List<DialogItem<HistoryStage>> children, String countryValue) {
        String nextLevel = node.getProperty(PropertyType.VALUE);
        String title = countryValue;
        if (title.isEmpty()) {
            title = nextLevel;
        } else if (!nextLevel.isEmpty()) {
            title = String.format("%s - %s", title, nextLevel);
        }
        return historyStageFactory.make(title, children);
    }

    /**
     * Builds a leaf stage from the node's VALUE as title and its TOURNAMENT_STAGE_ID, the id the
     * caller compares with the configured one.
     */
    private DialogItem<HistoryStage> parseStageType(Node node) {
        String title = node.getProperty(PropertyType.VALUE);
        String tournamentStageId = node.getProperty(PropertyType.TOURNAMENT_STAGE_ID);
        return historyStageFactory.make(title, tournamentStageId);
    }
}

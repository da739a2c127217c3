/*
 * Creates PositionHolder instances: one for a group-only position, and one for a group and child
 * pair.
 */
package eu.ralravik.sharedlib.data.dialog;

public class PositionHolderFactory {
    public PositionHolder makePositionHolder(int groupPosition) {
        return new PositionHolderGroupOnlyImpl(groupPosition);
    }
    public PositionHolder makePositionHolder(int groupPosition, int childPosition) {
        return new PositionHolderImpl(groupPosition, childPosition);
    }
    public PositionHolder makeUnselectedPositionHolder() {
        // Uses -1 for both indices to mean that nothing is selected, so readers must treat -1 as
        // no position rather than as an index.
        return new PositionHolderImpl(-1, -1);
    }
}

/*
 * Holds a group index and a child index given at construction; no code here changes them
 * afterwards, and the factory uses -1 for both to mark no selection.
 */
package eu.ralravik.sharedlib.data.dialog;

public class PositionHolderImpl implements PositionHolder {
    private int groupPosition;
    private int childPosition;

    public PositionHolderImpl(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public int getGroupPosition() {
        return groupPosition;
    }

    @Override
    public int getChildPosition() {
        return childPosition;
    }
}

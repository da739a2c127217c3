/*
 * Holds a group position fixed at construction and returns a constant child position, so it serves
 * selections in lists without children.
 */
package eu.ralravik.sharedlib.data.dialog;

/**
 * A selected group with no child position (-1).
 */
public class PositionHolderGroupOnlyImpl implements PositionHolder {
    private final int groupPosition;

    public PositionHolderGroupOnlyImpl(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    @Override
    public int getGroupPosition() {
        return groupPosition;
    }

    @Override
    public int getChildPosition() {
        return -1;
    }
}

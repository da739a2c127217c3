package eu.ralravik.sharedlib.data.dialog;

import java.io.Serializable;

/**
 * A selected row of a list dialog: its group and, in an expandable list, its child (-1 for none).
 */
public interface PositionHolder extends Serializable {
    int getGroupPosition();

    /**
     * Callers must check for -1 before using this as an index into a group's children.
     */
    int getChildPosition();
}

package com.ralrarix.grocersvendor.expandablecheckrecyleview.models;

import com.ralrarix.grocersvendor.expandablerecyleview.models.ExpandableGroup;

import java.util.BitSet;
import java.util.List;

/**
 * An expandable group that remembers which of its children are checked, by child index.
 * Subclasses decide what a tap on a child does to the set (see onChildClicked).
 */
public abstract class CheckedExpandableGroup extends ExpandableGroup {

    private final BitSet selectedChildren = new BitSet();

    public CheckedExpandableGroup(String title, List items) {
        super(title, items);
    }

    public void checkChild(int childIndex) {
        selectedChildren.set(childIndex);
    }

    public void unCheckChild(int childIndex) {
        selectedChildren.clear(childIndex);
    }

    public boolean isChildChecked(int childIndex) {
        return childIndex >= 0 && selectedChildren.get(childIndex);
    }

    public void clearSelections() {
        selectedChildren.clear();
    }

    /**
     * Called when the child at childIndex was tapped and its check box now shows checked.
     */
    public abstract void onChildClicked(int childIndex, boolean checked);
}

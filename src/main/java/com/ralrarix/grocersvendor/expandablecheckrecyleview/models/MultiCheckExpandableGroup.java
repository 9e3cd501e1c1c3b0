package com.ralrarix.grocersvendor.expandablecheckrecyleview.models;

import java.util.List;

/**
 * A checked group in which any number of children can be checked at once; each tap only changes
 * the tapped child.
 */
public class MultiCheckExpandableGroup extends CheckedExpandableGroup {

    public MultiCheckExpandableGroup(String title, List items) {
        super(title, items);
    }

    @Override
    public void onChildClicked(int childIndex, boolean checked) {
        if (checked) {
            checkChild(childIndex);
        } else {
            unCheckChild(childIndex);
        }
    }
}

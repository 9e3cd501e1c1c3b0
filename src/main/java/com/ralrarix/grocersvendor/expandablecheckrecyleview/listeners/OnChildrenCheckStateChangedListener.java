/*
 * Callback asking to update check state for a child position inside a group.
 */
package com.ralrarix.grocersvendor.expandablecheckrecyleview.listeners;

public interface OnChildrenCheckStateChangedListener {
    void updateChildrenCheckState(int postion, int groupPosition);
}

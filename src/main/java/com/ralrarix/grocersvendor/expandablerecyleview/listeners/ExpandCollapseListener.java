/*
 * Callback for a group's expand or collapse, given as a start position and item count.
 */
package com.ralrarix.grocersvendor.expandablerecyleview.listeners;

public interface ExpandCollapseListener {
  void onGroupExpanded(int positionStart, int itemCount);

  void onGroupCollapsed(int positionStart, int itemCount);
}

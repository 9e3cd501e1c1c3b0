/*
 * Callback told which group was expanded or collapsed, passed as the group object.
 */
package com.ralrarix.grocersvendor.expandablerecyleview.listeners;

import com.ralrarix.grocersvendor.expandablerecyleview.models.ExpandableGroup;

public interface GroupExpandCollapseListener {
  void onGroupExpanded(ExpandableGroup group);

  void onGroupCollapsed(ExpandableGroup group);
}

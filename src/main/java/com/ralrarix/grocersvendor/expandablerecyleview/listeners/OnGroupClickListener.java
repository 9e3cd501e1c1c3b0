/*
 * Callback for a tap on a group at a flat list position.
 */
package com.ralrarix.grocersvendor.expandablerecyleview.listeners;

public interface OnGroupClickListener {
  /**
   * The boolean result is the listener's answer for the click; how the caller uses it is not shown
   * here.
   */
  boolean onGroupClick(int flatPos);
}

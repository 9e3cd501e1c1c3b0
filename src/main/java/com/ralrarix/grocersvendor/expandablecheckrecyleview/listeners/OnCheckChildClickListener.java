/*
 * Callback for a click on a child of a checkable group, given the view, checked flag, owning group
 * and child index.
 */
package com.ralrarix.grocersvendor.expandablecheckrecyleview.listeners;

import android.view.View;

import com.ralrarix.grocersvendor.expandablecheckrecyleview.models.CheckedExpandableGroup;

public interface OnCheckChildClickListener {

    void onCheckChildCLick(View v, boolean isChecked, CheckedExpandableGroup group,
                           int childIndex);
}

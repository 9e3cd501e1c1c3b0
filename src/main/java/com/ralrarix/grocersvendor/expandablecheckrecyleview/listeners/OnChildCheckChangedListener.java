/*
 * Called by CheckableChildViewHolder after a click toggles its checkable, passing the adapter
 * position.
 */
package com.ralrarix.grocersvendor.expandablecheckrecyleview.listeners;

import android.view.View;

public interface OnChildCheckChangedListener {

    void onChildCheckChanged(View view, boolean checked, int flatPos);

}

/*
 * View holder for child rows; it adds nothing to the RecyclerView holder it extends.
 */
package com.ralrarix.grocersvendor.expandablerecyleview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
  public ChildViewHolder(View itemView) {
    super(itemView);
  }
}

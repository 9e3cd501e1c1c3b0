package com.ralrarix.grocersvendor.filter.multicheck;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Checkable;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.expandablecheckrecyleview.viewholders.CheckableChildViewHolder;

/**
 * Filter option row: one CheckedTextView showing the option's name and its check mark.
 */
public class MultiCheckSubCategoryViewHolder extends CheckableChildViewHolder {

    public CheckedTextView childCheckedTextView;

    public MultiCheckSubCategoryViewHolder(View itemView) {
        super(itemView);
        childCheckedTextView = itemView.findViewById(R.id.list_item_multicheck_name);
    }

    @Override
    public Checkable getCheckable() {
        return childCheckedTextView;
    }

    public void setArtistName(String name) {
        childCheckedTextView.setText(name);
    }

    /**
     * isSelected is 1 for checked, anything else for unchecked.
     */
    public void setChecked(int isSelected) {
        childCheckedTextView.setChecked(isSelected == 1);
    }
}

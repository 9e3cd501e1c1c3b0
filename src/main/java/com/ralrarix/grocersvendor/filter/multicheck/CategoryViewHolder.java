/*
 * Binds a filter category header. setGenreTitle puts the group's title in the text view, and
 * expand and collapse turn the arrow. Taps on the row reach the group click listener through
 * GroupViewHolder.
 */
package com.ralrarix.grocersvendor.filter.multicheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.expandablerecyleview.models.ExpandableGroup;
import com.ralrarix.grocersvendor.expandablerecyleview.viewholders.GroupViewHolder;

/**
 * Filter category row: the category title and an arrow that points up while the category is
 * expanded.
 */
public class CategoryViewHolder extends GroupViewHolder {

    private TextView tvTitle;
    private ImageView ivArrow;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.list_item_category_name);
        // findViewById gives null when the inflated layout has no view with this id, which is why
        // expand and collapse test ivArrow first.
        ivArrow = itemView.findViewById(R.id.list_item_category_arrow);
    }

    public void setGenreTitle(ExpandableGroup group) {
        tvTitle.setText(group.getTitle());
    }

    @Override
    public void expand() {
        if (ivArrow != null) {
            ivArrow.setRotation(180);
        }
    }

    @Override
    public void collapse() {
        if (ivArrow != null) {
            ivArrow.setRotation(0);
        }
    }
}

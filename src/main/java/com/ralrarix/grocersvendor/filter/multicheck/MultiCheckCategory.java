/*
 * Pairs a title with a list of SubCategory items for a multi-check expandable group, keeping its
 * own references to both and returning them from the overridden getters rather than the parent's.
 */
package com.ralrarix.grocersvendor.filter.multicheck;

import com.ralrarix.grocersvendor.expandablecheckrecyleview.models.MultiCheckExpandableGroup;

import java.util.List;

public class MultiCheckCategory extends MultiCheckExpandableGroup {
    private String title;
    List<SubCategory> items;

    public MultiCheckCategory(String title, List<SubCategory> items) {
        super(title, items);
        this.title = title;
        this.items = items;
    }

    @Override
    public List<SubCategory> getItems() {
        return items;
    }

    @Override
    public String getTitle() {
        return title;
    }
}

package com.ralrarix.grocersvendor.expandablerecyleview.models;

import java.util.List;

/**
 * One group of an expandable list: a title row and the child items shown under it while the group
 * is expanded.
 */
public class ExpandableGroup<T> {

    private String title;
    private List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Counted through getItems(), so subclasses that override it are counted correctly.
     */
    public int getItemCount() {
        List<T> children = getItems();
        return children == null ? 0 : children.size();
    }
}

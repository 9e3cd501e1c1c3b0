package com.ralrarix.grocersvendor.filter.multicheck;

/**
 * One checkable option of a filter category (a price range, a discount range or a brand).
 * isSelected is 1 when checked and 0 when not.
 */
public class SubCategory {

    private String id;
    private String name;
    private int isSelected;

    public SubCategory(String id, String name, int isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}

package com.ralrarix.grocersvendor.models.timeslotsmodel;

import java.util.List;

/** A section of the time-slot picker: a date heading and its slots. */
public class RecyclerDataModel {

    private String headerTitle;
    private List<TimeSlot> allItemsInSection;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public List<TimeSlot> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(List<TimeSlot> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}

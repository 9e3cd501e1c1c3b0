/*
 * Holds the time_slot_list body: a String success flag and the slots as a list. The list is null
 * when the key is absent.
 */
package com.ralrarix.grocersvendor.models.timeslotsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** time_slot_list body. */
public class TimeSlotData {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private List<TimeSlot> data;

    public String getSuccess() {
        return success;
    }

    public List<TimeSlot> getData() {
        return data;
    }
}

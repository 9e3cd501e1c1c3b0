/*
 * Gson builds a slot's id and its start and end times as Strings. Those times are kept in the
 * server's format and are never parsed here.
 */
package com.ralrarix.grocersvendor.models.timeslotsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A delivery time slot; checked is screen state. */
public class TimeSlot {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * Unannotated, so it starts false and changes only through setChecked.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

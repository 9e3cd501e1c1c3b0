/*
 * Every mapped field is a string, including the price and discount bounds, so they must be parsed
 * before any numeric comparison; any key missing from the JSON leaves its field null.
 */
package com.ralrarix.grocersvendor.models.Filters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One filter option; check is screen state. */
public class FilterMainDatamodel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("start_price")
    @Expose
    private String startPrice;
    @SerializedName("end_price")
    @Expose
    private String endPrice;
    @SerializedName("start_discount")
    @Expose
    private String startDiscount;
    @SerializedName("end_discount")
    @Expose
    private String endDiscount;
    /**
     * check carries no Expose or SerializedName. With a Gson built to require Expose it is neither
     * read nor written; otherwise it maps to a key named check. It starts false, and setCheck
     * changes it.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getEndPrice() {
        return endPrice;
    }

    public String getStartDiscount() {
        return startDiscount;
    }

    public String getEndDiscount() {
        return endDiscount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

package com.ralrarix.grocersvendor.interfaces;

/**
 * Callback from the filter panel. Each id argument is a comma-joined list of the checked ids of one
 * category ("" for none); filterValue is the price sort key ("low_high" or "high_low", "" on reset).
 */
public interface FilterApplyListner {

    void onFilterApply(String priceIds, String brandIds, String discountIds, String filterValue);
}

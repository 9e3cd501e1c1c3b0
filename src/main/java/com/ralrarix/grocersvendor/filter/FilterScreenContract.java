/*
 * Pairs the filter view's callbacks with the presenter request that loads filter data.
 */
package com.ralrarix.grocersvendor.filter;

public interface FilterScreenContract {

    interface View {

        void showError(String message);

        void showFilterResponse(FilterScreenPresenter.FilterResponse responseBase);
    }

    interface Presenter {
        void getFilter(String category_id, String branch_id);
    }
}

/*
 * Pairs the about-us screen with its presenter: one request keyed by vendor id, answered by either
 * a response or an error message.
 */
package com.ralrarix.grocersvendor.mvp.aboutus;

import com.ralrarix.grocersvendor.models.about.AboutResponse;

public interface AboutUsScreenContract {
    interface View{
        void showAboutUsResponse(AboutResponse aboutResponse);
        void showError(String error);

    }

    interface Presenter{
        void getAboutUs(String vendor_id);
    }
}

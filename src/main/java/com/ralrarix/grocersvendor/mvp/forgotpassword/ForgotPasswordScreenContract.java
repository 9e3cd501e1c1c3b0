/*
 * Pairs the forgot-password presenter, which sends an email and vendor id, with a view that
 * receives either the server's ResponseBase or an error message.
 */
package com.ralrarix.grocersvendor.mvp.forgotpassword;

import com.ralrarix.grocersvendor.models.register.ResponseBase;

public interface ForgotPasswordScreenContract {
    interface Presenter


    {
        void getForgotPasswordDetails(String email, String vendor_id);
    }

    interface View
    {

        void showForgotPasswordReponse(ResponseBase responseBase);
        void showError(String message);
    }
}

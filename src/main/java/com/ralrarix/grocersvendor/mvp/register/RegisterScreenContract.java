/*
 * Defines both sides of the register screen. The presenter accepts plain, Facebook or Google
 * sign-up requests, and the view receives either the server's ResponseBase or an error message.
 */
package com.ralrarix.grocersvendor.mvp.register;

import com.ralrarix.grocersvendor.models.register.Register;
import com.ralrarix.grocersvendor.models.register.ResponseBase;

public interface RegisterScreenContract {

    interface View {

        void showError(String errorMessage);

        void showRegisterReponse(ResponseBase responseBase);

    }

    interface Presenter {
        void registerUser(Register register);

        void fbRegisterUser(String strFirstName, String strLastName, String email, String strPhoneNo, String strLoginType, String strToken);

        void googleRegisterUser(String strFirstName, String strLastName, String email, String strPhoneNo, String strLoginType, String strToken);
    }

}

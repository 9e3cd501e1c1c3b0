/*
 * Defines both sides of the profile completion screen. The presenter takes every form value
 * already wrapped as a multipart request body and sends it. It then answers the view through
 * showError or showCompleteProfileReponse.
 */
package com.ralrarix.grocersvendor.mvp.complete_profile;

import com.ralrarix.grocersvendor.models.login.LoginResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface CompleteProfileScreenContract {

    interface View {

        void showError(String errorMessage);

        void showCompleteProfileReponse(LoginResponse responseBase);
       
    }

    interface Presenter {

       /**
        * prof_pic is the only file part; completeProfileWithoutImage takes the same values in the
        * same order minus that one argument.
        */
       void completeProfileWithImage(RequestBody first_name, RequestBody last_name, RequestBody email, RequestBody user_id, RequestBody user_gst_number, MultipartBody.Part prof_pic, RequestBody vendor_id, RequestBody device_id, RequestBody device_token, RequestBody device_type, RequestBody login_type);
        void completeProfileWithoutImage(RequestBody first_name, RequestBody last_name, RequestBody email, RequestBody user_id, RequestBody user_gst_number, RequestBody vendor_id, RequestBody device_id, RequestBody device_token, RequestBody device_type, RequestBody login_type);
    }
}

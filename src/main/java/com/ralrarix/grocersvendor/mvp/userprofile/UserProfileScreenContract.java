/*
 * Defines the user profile screen's presenter calls, one fetch and two profile updates, along with
 * the view callbacks that receive their responses or an error message.
 */
package com.ralrarix.grocersvendor.mvp.userprofile;

import com.ralrarix.grocersvendor.models.login.LoginResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface UserProfileScreenContract {

    interface Presenter {
        void getUserProfile(String user_id, String device_id);
        /**
         * Fields arrive already wrapped as RequestBody multipart parts. No vendor id is passed,
         * because the presenter adds it.
         */
        void doProfileUpdateWithOutImage(RequestBody fname, RequestBody lname, RequestBody email, RequestBody gst, RequestBody user_id, RequestBody deviceId, RequestBody deviceToken, RequestBody deviceType, RequestBody loginType);
        void doProfileUpdateWithImage(MultipartBody.Part profile_image, RequestBody fname, RequestBody lname, RequestBody email, RequestBody gst, RequestBody user_id, RequestBody deviceId, RequestBody deviceToken, RequestBody deviceType, RequestBody loginType);
    }

    interface View {
        void showUserProfileResponse(LoginResponse responseBase);

        /**
         * Update results come here, separate from the fetch result above.
         */
        void showUserProfileUpdateReponse(LoginResponse responseBase);

        void showError(String message);
    }
}

/*
 * Lets a signed-in vendor finish their profile by entering first name, last name and an optional
 * email and photo, then sends them to the server and stores the returned user record locally.
 * onCreate injects the presenter, reads the saved user id and GST number, and starts an
 * asynchronous fetch of the Firebase messaging token. A tap on save runs isValidAll, which calls
 * completeProfile only when the fields pass, and completeProfile wraps every value as a multipart
 * text part and picks the presenter call with or without an image. The presenter answers through
 * showCompleteProfileReponse or showError, and the first of these writes the user data to
 * preferences and leaves the screen.
 */
package com.ralrarix.grocersvendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.login.LoginResponse;
import com.ralrarix.grocersvendor.mvp.complete_profile.CompleteProfileScreenContract;
import com.ralrarix.grocersvendor.mvp.complete_profile.CompleteProfileScreenModule;
import com.ralrarix.grocersvendor.mvp.complete_profile.CompleteProfileScreenPresenter;
import com.ralrarix.grocersvendor.mvp.complete_profile.DaggerCompleteProfileScreenComponent;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utils;
import com.ralrarix.grocersvendor.util.Validation;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CompleteProfileActivity extends AppCompatActivity implements View.OnClickListener, CompleteProfileScreenContract.View {

    private Button btnSubmit;
    private ImageView ivEditProfile, ivProfile;
    private EditText etFirstName, etLastName, etEmail;
    private ProgressBar progressBar;
    private LinearLayout llMainView;
    /**
     * Left package-private because the member injector assigns it directly; it is null until
     * setUpDagger runs.
     */
    @Inject
    CompleteProfileScreenPresenter completeProfileScreenPresenter;
    /**
     * loginType and deviceType are fixed in initComponet, while userId and gstNumber are copied
     * from preferences once at start-up.
     */
    private String userId, gstNumber, deviceType, loginType;
    /**
     * devicetoken is filled later by the Firebase callback, so a save pressed before that callback
     * runs sends the initial value.
     */
    private String deviceId = "", devicetoken = "";
    /**
     * Only built when a picked image path exists; otherwise the request without an image is used.
     */
    private MultipartBody.Part profileImage = null;
    /**
     * These parts are rebuilt on every call to completeProfile, so they always carry the current
     * field values.
     */
    private RequestBody reqFistName, reqLastName, reqEmail, reqDeviceToken, reqDeviceId, reqDeviceType, reqLoginType, reqUserId, reqUserGstNumber,reqVendorId;
    /**
     * Set from the picker result in onActivityResult; a non-empty value switches completeProfile
     * to the upload-with-image request.
     */
    private String imagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_profile);
        // Injection runs before the views get listeners, so the presenter is in place before any
        // click can reach completeProfile.
        setUpDagger();
        initComponet();
    }

    private void setUpDagger() {
        DaggerCompleteProfileScreenComponent.builder()
                .netComponent(((GrocersApp) getApplicationContext()).getNetComponent())
                .completeProfileScreenModule(new CompleteProfileScreenModule(this))
                .build()
                .inject(this);
    }

    private void initComponet() {
        btnSubmit = findViewById(R.id.btnSave);
        ivProfile = findViewById(R.id.ivProfile1);
        ivEditProfile = findViewById(R.id.ivEditProfile1);
        progressBar = findViewById(R.id.progress_bar);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        etEmail = findViewById(R.id.etEmail);
        llMainView = findViewById(R.id.llMainView);
        // Fixed values sent as the login type and device type parts of every profile request.
        loginType = "4";
        deviceType = "a";
        userId = Preferences.readString(CompleteProfileActivity.this, "USER_ID", "");
        gstNumber = Preferences.readString(CompleteProfileActivity.this, "GST_NO", "");
        deviceId = Utils.getDeviceID(CompleteProfileActivity.this);
        // The token arrives asynchronously; the listener only overwrites devicetoken when the task
        // succeeded, and otherwise leaves the previous value.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }

            // Keep the FCM registration token for the profile request
            devicetoken = task.getResult();
        });
        setOnClickListner();
    }

    private void setOnClickListner() {
        btnSubmit.setOnClickListener(this);
        ivEditProfile.setOnClickListener(this);
    }

    /**
     * Save runs validation, which submits on success; the edit icon opens the image picker, whose
     * result comes back in onActivityResult.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSave) {
            isValidAll();
        } else if (view.getId() == R.id.ivEditProfile1) {
            // The picker crops, compresses toward 1024 KB and caps the result at 1080 by 1080
            // pixels before returning a file Uri.
            ImagePicker.with(CompleteProfileActivity.this)
                    .crop()
                    .compress(1024)
                    .maxResultSize(1080, 1080)
                    .start();
        }
    }

    /**
     * Not calling super means the back button does nothing here, so the user cannot leave this
     * screen by pressing back.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Builds one text/plain part per field, then sends either the image request or the plain
     * request, and only when a network check passes.
     */
    private void completeProfile(String firstname, String lastname, String email, String userId, String gstNumber,String vendorId) {
        reqFistName = RequestBody.create(okhttp3.MediaType.parse("text/plain"), firstname);
        reqLastName = RequestBody.create(okhttp3.MediaType.parse("text/plain"), lastname);
        reqUserId = RequestBody.create(okhttp3.MediaType.parse("text/plain"), userId);
        reqVendorId = RequestBody.create(okhttp3.MediaType.parse("text/plain"), vendorId);
        reqDeviceToken = RequestBody.create(okhttp3.MediaType.parse("text/plain"), devicetoken);
        reqDeviceId = RequestBody.create(okhttp3.MediaType.parse("text/plain"), deviceId);
        reqDeviceType = RequestBody.create(okhttp3.MediaType.parse("text/plain"), deviceType);
        reqLoginType = RequestBody.create(okhttp3.MediaType.parse("text/plain"), loginType);

        // A null user id, email or GST number is sent as a single space, so each of these three
        // parts is always present in the request.
        if (userId != null) {
            reqUserId = RequestBody.create(okhttp3.MediaType.parse("text/plain"), userId);
        } else {
            reqUserId = RequestBody.create(okhttp3.MediaType.parse("text/plain"), " ");
        }
        if (email != null) {
            reqEmail = RequestBody.create(okhttp3.MediaType.parse("text/plain"), email);
        } else {
            reqEmail = RequestBody.create(okhttp3.MediaType.parse("text/plain"), " ");
        }
        if (gstNumber != null) {
            reqUserGstNumber = RequestBody.create(okhttp3.MediaType.parse("text/plain"), gstNumber);
        } else {
            reqUserGstNumber = RequestBody.create(okhttp3.MediaType.parse("text/plain"), " ");
        }

        // The image is sent as part "profileimage" with the file's full path as its filename; a
        // null or empty path falls through to the request without an image.
        if (imagePath != null && !imagePath.isEmpty()) {
            File file = new File(imagePath);

            RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
            profileImage = MultipartBody.Part.createFormData("profileimage", file.getPath(), reqFile);
            // The progress bar is only shown once the request is really sent; when offline, a
            // toast appears and nothing is sent.
            if (Utils.isOnline(CompleteProfileActivity.this, true)) {
                progressBar.setVisibility(View.VISIBLE);
                completeProfileScreenPresenter.completeProfileWithImage(reqFistName, reqLastName, reqEmail, reqUserId, reqUserGstNumber, profileImage, reqVendorId,reqDeviceId, reqDeviceToken, reqDeviceType, reqLoginType);
            } else {
                Toast.makeText(this, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (Utils.isOnline(CompleteProfileActivity.this, true)) {
                progressBar.setVisibility(View.VISIBLE);
                completeProfileScreenPresenter.completeProfileWithoutImage(reqFistName, reqLastName, reqEmail, reqUserId, reqUserGstNumber, reqVendorId,reqDeviceId, reqDeviceToken, reqDeviceType, reqLoginType);
            } else {
                Toast.makeText(this, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * First and last name are required and email is optional, but a non-empty email must pass
     * Validation. For example, first "Asha", last "" stops at the last-name error, while an empty
     * email with both names filled goes on to submit.
     */
    private boolean isValidAll() {

        String firstName = etFirstName.getText().toString();
        String lastName = etLastName.getText().toString();
        String email = etEmail.getText().toString();

        if (firstName.equals("")) {
            // Clearing the field before setting the error leaves an empty box with the message and
            // focus on it.
            etFirstName.setText("");
            etFirstName.setError(getString(R.string.enter_first_name));
            etFirstName.requestFocus();
        } else if (lastName.equals("")) {
            etLastName.setText("");
            etLastName.setError(getString(R.string.enter_last_name));
            etLastName.requestFocus();
        } else if (!(email.isEmpty()) && !Validation.isValidEmailAddress(email)) {
            etEmail.setError(getString(R.string.val_enter_valid_email));
            etEmail.requestFocus();
        } else {
            // The vendor id is the shared constant, and userId and gstNumber are the values read
            // from preferences in initComponet.
            completeProfile(firstName, lastName, email, userId, gstNumber, Constans.VENDOR_ID);
        }

        // The caller in onClick does not use this return value; submission happens inside the else
        // branch above.
        return false;
    }

    /**
     * Any RESULT_OK is taken as an image picker result: the Uri's path becomes imagePath for the
     * upload and the image is shown in ivProfile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            Uri fileUri = data.getData();
            imagePath = fileUri.getPath();
            Glide.with(this)
                    .asBitmap()
                    .load(fileUri)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(ivProfile) {
                        // Wraps the loaded bitmap in a circular drawable so the preview appears as
                        // a round avatar.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(CompleteProfileActivity.this.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ivProfile.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // Picker failures show the picker's own error text; any other result code counts as a
            // cancel.
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Called by the presenter with the parsed server reply; a null reply does nothing and leaves
     * the progress bar visible.
     */
    @Override
    public void showCompleteProfileReponse(LoginResponse responseBase) {

        if (responseBase != null) {
            // A success value of 1 means the profile was saved; any other value shows the server
            // message in a snackbar.
            if (responseBase.getResponsedata().getSuccess() == 1) {
                // Last name defaults to empty so USER_NAME becomes "first " instead of containing
                // "null" when the server sends no last name.
                String lastName = "";
                Preferences.writeString(CompleteProfileActivity.this, "IS_SKIPED", "");
                Preferences.writeString(CompleteProfileActivity.this, "USER_ID", "");
                if (responseBase.getResponsedata().getUserData().getLname() != null) {
                    lastName = responseBase.getResponsedata().getUserData().getLname();
                }
                // Marks the session as logged in and copies each user field from the response into
                // preferences for the rest of the app to read.
                Preferences.writeBoolean(CompleteProfileActivity.this, "IS_LOGIN", true);
                Preferences.writeString(CompleteProfileActivity.this, "USER_ID", responseBase.getResponsedata().getUserData().getId());
                Preferences.writeString(CompleteProfileActivity.this, "MOBILE_VERIFY", responseBase.getResponsedata().getUserData().getMobileVerify());
                Preferences.writeString(CompleteProfileActivity.this, "USER_EMAIL_ID", responseBase.getResponsedata().getUserData().getEmail());
                Preferences.writeString(CompleteProfileActivity.this, "USER_NAME", responseBase.getResponsedata().getUserData().getFname() + " " + lastName);
                Preferences.writeString(CompleteProfileActivity.this, "FIRST_NAME", responseBase.getResponsedata().getUserData().getFname());
                Preferences.writeString(CompleteProfileActivity.this, "LAST_NAME", lastName);
                Preferences.writeString(CompleteProfileActivity.this, "USER_PHONE_NO", responseBase.getResponsedata().getUserData().getPhone());
                Preferences.writeString(CompleteProfileActivity.this, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getUserData().getCart_item());
                GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_notiFicationType), responseBase.getResponsedata().getUserData().getNotification_status());
                Preferences.writeString(CompleteProfileActivity.this, "Login_type", responseBase.getResponsedata().getUserData().getLoginType());
                Preferences.writeString(CompleteProfileActivity.this, "GST_NO", responseBase.getResponsedata().getUserData().getUser_gst_number());
                Preferences.writeString(CompleteProfileActivity.this, "COUNTRY_CODE", responseBase.getResponsedata().getUserData().getCountry_code());
                Preferences.writeString(CompleteProfileActivity.this, "PROFILE_IMAGE", responseBase.getResponsedata().getUserData().getProfileimage());
                // After a completed profile, the show-map flag is turned off in app preferences.
                GrocersApp.getmInstance().savePreferenceDataBoolean(getString(R.string.preferances_show_map), false);
                // When login was started from a favourite action, the screen just closes to return
                // there; otherwise MainActivity starts in a new task that replaces the back stack.
                if (Preferences.readBoolean(CompleteProfileActivity.this, "IS_LOGIN_FROM_FAV_UNFAV", false)) {
                    finish();
                } else {
                    Intent intent = new Intent(CompleteProfileActivity.this, MainActivity.class);
                    intent.putExtra("INTENT_FROM_SETTING", getString(R.string.val_no));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            } else {
                // The progress bar is hidden only on failure; on success the screen closes
                // instead.
                progressBar.setVisibility(View.GONE);
                Snackbar.make(llMainView, responseBase.getResponsedata().getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Hides the progress bar; the message is not shown to the user.
     */
    @Override
    public void showError(String responseMessage) {
        progressBar.setVisibility(View.GONE);
    }
}

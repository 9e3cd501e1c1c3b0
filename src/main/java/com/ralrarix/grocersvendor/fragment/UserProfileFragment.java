/*
 * Shows and edits the signed-in user's profile. On creation it injects a presenter through Dagger,
 * builds the form and asks the presenter for the profile of the user id stored in Preferences. The
 * presenter answers through showUserProfileResponse, which copies non-null fields into Preferences
 * and then fills the form from Preferences, so the stored values are what the form displays.
 * Saving validates the form, wraps each field as a text/plain multipart part and calls the update
 * with or without an image, depending on whether one was picked. The answer comes back in
 * showUserProfileUpdateReponse or showError. One shared ProgressDialog is shown before each
 * presenter call and dismissed in each callback.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.ChangeMobileActivity;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.models.login.LoginResponse;
import com.ralrarix.grocersvendor.mvp.userprofile.DaggerUserProfileScreenComponent;
import com.ralrarix.grocersvendor.mvp.userprofile.UserProfileScreenContract;
import com.ralrarix.grocersvendor.mvp.userprofile.UserProfileScreenModule;
import com.ralrarix.grocersvendor.mvp.userprofile.UserProfileScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;
import com.ralrarix.grocersvendor.util.Validation;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The type User profile fragment.
 */
public class UserProfileFragment extends BaseFragment implements View.OnClickListener, UserProfileScreenContract.View
{
    /**
     * Assigned by setupDagger through the members injector; it must be set before getUserInfo runs
     * in onCreateView.
     */
    @Inject
    UserProfileScreenPresenter mainPresenter;

    private Button btRegister;
    private EditText etFistName;
    private EditText etLastName;
    private EditText etEmail;
    private EditText etPhoneNumber;
    private EditText etGST;
    /**
     * Multipart text parts rebuilt on every save in updateProfile and passed straight to the
     * presenter.
     */
    private RequestBody reqFistName, reqLastName, reqEmail, reqDeviceId, reqDeviceToken, reqUserId, reqUserGstNumber, reqDeviceType, reqLoginType;
    /**
     * userId is read from Preferences once in initView; deviceId comes from Utils.getDeviceID.
     */
    private String userId, deviceId;
    private RelativeLayout llmain;
    /**
     * Shared by the fetch and update calls; each presenter callback dismisses it if it is showing,
     * and relies on it having been created before the call.
     */
    private ProgressDialog pDialog;
    private ImageView ivEditProfile, ivProfile;
    /**
     * Elapsed-realtime timestamp of the last accepted click; with MAX_CLICK_INTERVAL it drops
     * repeated taps.
     */
    private long mLastClickTime = 0;
    /**
     * Milliseconds; a click less than 500 ms after the last accepted one is ignored.
     */
    private static int MAX_CLICK_INTERVAL = 500;
    private MultipartBody.Part profileImage = null;
    /**
     * Stays empty until the image picker returns RESULT_OK; empty selects the update without an
     * image.
     */
    private String imagePath = "";
    private Activity activity;
    /**
     * Image URL read from Preferences in setValueToView and handed to Glide.
     */
    private String profile_image = "";
    /**
     * Read from Preferences in setValueToView; the value "4" makes email editable and skips both
     * email checks in isValidAll.
     */
    private String loginType = "";
    /**
     * FCM token filled asynchronously from initView; it is still empty if the token task has not
     * finished, or has failed, when the user saves.
     */
    private String devicetoken = "";
    /**
     * Sent unchanged as the device type part of every update.
     */
    private String deviceType = "a";



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers this fragment in the shared Utils field; onHiddenChanged registers it again
        // when it is shown.
        Utils.curFragment = this;
        // Must be assigned before setupDagger, which reads the application context from it.
        activity = GrocersApp.getmInstance().getActivity();
        setupDagger();
    }


    private void setupDagger()
    {
        // Combines the app's shared network component with a module built around this view, then
        // injects mainPresenter.
        DaggerUserProfileScreenComponent
                .builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .userProfileScreenModule(new UserProfileScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // initView must run before getUserInfo, because the callbacks use llmain and the edit
        // texts it binds.
        View view = inflater.inflate(R.layout.fragment_user_profile_new, container, false);
        initView(view);
        initToolbar();
        getUserInfo();

        return view;
    }


    private void initToolbar()
    {
        ((MainActivity) activity).setUpToolbar(activity.getString(R.string.str_profile), false);
    }


    /**
     * Binds the views and wires clicks for save, the phone field and the edit-image icon. It then
     * reads the ids and starts the asynchronous FCM token request.
     */
    private void initView(View userInfoView)
    {
        etFistName = userInfoView.findViewById(R.id.act_user_profile_et_firstname);
        etLastName = userInfoView.findViewById(R.id.act_user_profile_et_lastname);
        etEmail = userInfoView.findViewById(R.id.act_user_profile_et_email);
        etPhoneNumber = userInfoView.findViewById(R.id.act_user_profile_et_phone_number);
        llmain = userInfoView.findViewById(R.id.frg_user_profile_list_pl_layout);
        btRegister = userInfoView.findViewById(R.id.act_user_profile_et_register);
        etGST = userInfoView.findViewById(R.id.etGST);
        ivEditProfile = userInfoView.findViewById(R.id.ivEditProfile);
        ivProfile = userInfoView.findViewById(R.id.ivProfile);
        btRegister.setOnClickListener(this);
        etPhoneNumber.setOnClickListener(this);
        ivEditProfile.setOnClickListener(this);

        userId = Preferences.readString(activity, "USER_ID", "");
        deviceId = Utils.getDeviceID(activity);
        // The token arrives later on the completion listener; if the task fails, devicetoken keeps
        // its previous value (empty at first).
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>()
                {
                    @Override
                    public void onComplete(@NonNull Task<String> task)
                    {

                        if (!task.isSuccessful())
                        {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        devicetoken = token;
                    }
                });

    }

    /**
     * Fills the form only from Preferences, so callers must store fresh server values first, as
     * showUserProfileResponse does before calling this.
     */
    private void setValueToView()
    {
        loginType = Preferences.readString(activity, "Login_type", "");

        // Email is editable only for login type "4"; other login types show it read-only.
        if (loginType.equals("4"))
        {
            etEmail.setEnabled(true);
        } else
        {
            etEmail.setEnabled(false);
        }

        profile_image = Preferences.readString(activity, "PROFILE_IMAGE", "");

        etFistName.setText(Preferences.readString(activity, "FIRST_NAME", ""));
        etLastName.setText(Preferences.readString(activity, "LAST_NAME", ""));
        etEmail.setText(Preferences.readString(activity, "USER_EMAIL_ID", ""));
        // Shows the country code, a space and the number, e.g. stored "91" and "9876543210"
        // display as "91 9876543210"; setMobileNumber adds a "+" prefix to the same values.
        etPhoneNumber.setText(Preferences.readString(activity, "COUNTRY_CODE", "") + " " + Preferences.readString(activity, "USER_PHONE_NO", ""));
        etGST.setText(Preferences.readString(activity, "GST_NO", ""));


        // Glide shows the placeholder, decodes the URL to a centre-cropped bitmap, then
        // setResource wraps it in a circular drawable before displaying it.
        Glide.with(activity).asBitmap()
                .placeholder(R.drawable.ic_profile_placeholder).load(profile_image).centerCrop()
                .into(new BitmapImageViewTarget(ivProfile)
                {
                    @Override
                    protected void setResource(Bitmap resource)
                    {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources()
                                , resource);
                        circularBitmapDrawable.setCircular(true);
                        circularBitmapDrawable.setCircular(true);
                        ivProfile.setImageDrawable(circularBitmapDrawable);
                    }
                });


    }

    /**
     * Handles the ImagePicker result started from onClick. requestCode is not checked, so any
     * result reaching this fragment is treated this way. RESULT_OK keeps the file path for upload
     * and previews it as a circle. The picker's error code shows its message, and any other code
     * counts as cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK)
        {
            //Image Uri will not be null for RESULT_OK
            final Uri fileUri = data.getData();
            // Local path of the picked file; updateProfile opens it as a File for the upload part.
            imagePath = fileUri.getPath();
            Glide.with(activity).asBitmap().load(fileUri).centerCrop()
                    .into(new BitmapImageViewTarget(ivProfile)
                    {
                        @Override
                        protected void setResource(Bitmap resource)
                        {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources()
                                    , resource);
                            circularBitmapDrawable.setCircular(true);
                            ivProfile.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else if (resultCode == ImagePicker.RESULT_ERROR)
        {
            Toast.makeText(activity, ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(activity, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v)
    {
        Utils.hideKeyboard(activity);

        // Debounce: a click 300 ms after the last accepted one gives 300 < 500 and returns; the
        // next click goes through only once 500 ms have passed.
        if ((SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL))
        {
            return;
        }
        // Updated only for accepted clicks, so ignored taps do not extend the wait.
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId())
        {
            case R.id.act_user_profile_et_phone_number:
                // The number is not edited in place; the change happens in ChangeMobileActivity,
                // and setMobileNumber rewrites the field from Preferences.
                startActivity(new Intent(activity, ChangeMobileActivity.class));
                break;
            case R.id.act_user_profile_et_register:
                updateProfile();
                break;

            case R.id.ivEditProfile:
                // Started with the fragment so the result reaches onActivityResult; the image is
                // cropped, compressed below 1024 KB and capped at 1080 x 1080.
                ImagePicker.with(this)
                        .crop()             //Crop image (optional)
                        .compress(1024)      // Final image Size will be less than 1024 KB(Optional)
                        .maxResultSize(1080, 1080)    // Final image resolution will be less than 1080 x 1080(Optional)
                        .start();
                break;

        }
    }

    /**
     * Runs validation, then a connectivity check, then builds the text parts. Whether an image
     * path is set decides which presenter method is called; only the image path adds a
     * "profileimage" file part.
     */
    private void updateProfile()
    {

        if (isValidAll())
        {
            if (!InternetConnection.checkConnection(activity))
            {
                Utility.showSettingsAlert(activity);
            } else
            {

                // Each field is sent trimmed, as its own text/plain body.
                reqFistName = RequestBody.create(MediaType.parse("text/plain"), etFistName.getText().toString().trim());
                reqLastName = RequestBody.create(MediaType.parse("text/plain"), etLastName.getText().toString().trim());
                reqEmail = RequestBody.create(MediaType.parse("text/plain"), etEmail.getText().toString().trim());
                reqUserId = RequestBody.create(MediaType.parse("text/plain"), userId);
                reqUserGstNumber = RequestBody.create(MediaType.parse("text/plain"), etGST.getText().toString().trim());

                // devicetoken may still be empty here if the token task has not completed.
                reqDeviceToken = RequestBody.create(MediaType.parse("text/plain"), devicetoken);
                reqDeviceId = RequestBody.create(MediaType.parse("text/plain"), deviceId);
                reqDeviceType = RequestBody.create(MediaType.parse("text/plain"), deviceType);
                reqLoginType = RequestBody.create(MediaType.parse("text/plain"), loginType);


                // A null userId is sent as a single space.
                if (userId != null)
                    reqUserId = RequestBody.create(MediaType.parse("text/plain"), userId);
                else
                    reqUserId = RequestBody.create(MediaType.parse("text/plain"), " ");

                if (etEmail.getText().toString().trim() != null)
                    reqEmail = RequestBody.create(MediaType.parse("text/plain"), etEmail.getText().toString().trim());
                else
                    reqEmail = RequestBody.create(MediaType.parse("text/plain"), " ");

                if (etGST.getText().toString().trim() != null)
                    reqUserGstNumber = RequestBody.create(MediaType.parse("text/plain"), etGST.getText().toString().trim());
                else
                    reqUserGstNumber = RequestBody.create(MediaType.parse("text/plain"), " ");


                // Non-empty only after the picker returned RESULT_OK.
                if (imagePath != null && !imagePath.isEmpty())
                {
                    File file = new File(imagePath);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                    // Form field name "profileimage", with the file's path as the file name.
                    profileImage = MultipartBody.Part.createFormData("profileimage", file.getPath(), requestFile);
                    // Second online check through Utils.isOnline, after InternetConnection above;
                    // failure shows a toast and sends nothing.
                    if (Utils.isOnline(activity, true))
                    {
                        pDialog = new ProgressDialog(activity);
                        pDialog.setMessage(getString(R.string.string_getting_json_title));
                        pDialog.setCancelable(false);
                        pDialog.show();
                        // The answer arrives in showUserProfileUpdateReponse or showError.
                        mainPresenter.doProfileUpdateWithImage(profileImage,reqFistName, reqLastName, reqEmail, reqUserGstNumber, reqUserId, reqDeviceId,
                                reqDeviceToken, reqDeviceType, reqLoginType);
                    } else
                    {
                        Toast.makeText(activity, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    if (Utils.isOnline(activity, true))
                    {
                        pDialog = new ProgressDialog(activity);
                        pDialog.setMessage(getString(R.string.string_getting_json_title));
                        pDialog.setCancelable(false);
                        pDialog.show();
                        mainPresenter.doProfileUpdateWithOutImage( reqFistName, reqLastName, reqEmail, reqUserGstNumber, reqUserId,
                                reqDeviceId, reqDeviceToken, reqDeviceType, reqLoginType);
                    } else
                    {
                        Toast.makeText(activity, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }

    /**
     * When offline it shows the settings alert and makes no request; otherwise it shows the dialog
     * and asks for the profile, answered in showUserProfileResponse.
     */
    private void getUserInfo()
    {
        if (!InternetConnection.checkConnection(activity))
        {
            Utility.showSettingsAlert(activity);
        } else
        {
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage(getString(R.string.string_getting_json_title));
            pDialog.setCancelable(false);
            pDialog.show();
            // Reads USER_ID fresh from Preferences rather than using the userId field.
            mainPresenter.getUserProfile(Preferences.readString(activity, "USER_ID", ""), deviceId);
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, marking that field and moving
     * focus to it; returns true only when every check passes.
     */
    private boolean isValidAll()
    {
        boolean out = false;
        String firstName = etFistName.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String strMobile = etPhoneNumber.getText().toString().trim();
        if (firstName.equals(""))
        {
            // Clears whitespace-only input so the field is truly empty while the error shows.
            etFistName.setText("");
            etFistName.setError(getString(R.string.enter_first_name));
            etFistName.requestFocus();
        } else if (lastName.equals(""))
        {
            etLastName.setText("");
            etLastName.setError(getString(R.string.enter_last_name));
            etLastName.requestFocus();
        } else if (email.equals("") && !loginType.equals("4"))
        {
            etEmail.setText("");
            etEmail.setError(getString(R.string.enter_email));
            etEmail.requestFocus();
        } else if (!Validation.isValidEmailAddress(email) && !loginType.equals("4"))
        {
            etEmail.setError(getString(R.string.val_enter_valid_email));
            etEmail.requestFocus();
        } else if (strMobile.equals(""))
        {
            Toast.makeText(activity, getString(R.string.please_enter_phone), Toast.LENGTH_SHORT).show();
            etPhoneNumber.requestFocus();
        } else if (strMobile.length() < 10)
        {
            Toast.makeText(activity, getString(R.string.enter_valid_mobile), Toast.LENGTH_SHORT).show();
            etPhoneNumber.requestFocus();
        } else if (strMobile.length() > 15)
        {
            Toast.makeText(activity, getString(R.string.enter_valid_mobile), Toast.LENGTH_SHORT).show();
            etPhoneNumber.requestFocus();
        } else
        {
            out = true;
        }
        return out;
    }

    /**
     * On success code 1 it rewrites the stored session fields from the server's user data. Each
     * field is written as returned, without the null guards used in showUserProfileResponse. The
     * form is not refilled here; it shows a toast with the server message.
     */
    @Override
    public void showUserProfileUpdateReponse(LoginResponse responseBase)
    {
        if (pDialog.isShowing())
            pDialog.dismiss();

        if (responseBase != null)
        {
            if (responseBase.getResponsedata().getSuccess() == 1)
            {
                // Clears the skip flag and the user id before writing the returned values.
                Preferences.writeString(activity, "IS_SKIPED", "");
                Preferences.writeString(activity, "USER_ID", "");
                String lName = "";
                // A null last name becomes "", so first name "Sam" with no last name stores
                // USER_NAME as "Sam " rather than containing "null".
                if (responseBase.getResponsedata().getUserData().getLname() == null)
                {
                    lName = "";
                } else
                {
                    lName = responseBase.getResponsedata().getUserData().getLname();
                }

                Preferences.writeBoolean(activity, "IS_LOGIN", true);
                Preferences.writeString(activity, "USER_ID", responseBase.getResponsedata().getUserData().getId());
                Preferences.writeString(activity, "MOBILE_VERIFY", responseBase.getResponsedata().getUserData().getMobileVerify());
                Preferences.writeString(activity, "USER_EMAIL_ID", responseBase.getResponsedata().getUserData().getEmail());
                Preferences.writeString(activity, "USER_NAME", responseBase.getResponsedata().getUserData().getFname() + " " + lName);
                Preferences.writeString(activity, "FIRST_NAME", responseBase.getResponsedata().getUserData().getFname());
                Preferences.writeString(activity, "LAST_NAME", lName);
                Preferences.writeString(activity, "USER_PHONE_NO", responseBase.getResponsedata().getUserData().getPhone());
                Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getUserData().getCart_item());
                GrocersApp.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_notiFicationType), responseBase.getResponsedata().getUserData().getNotification_status());
                Preferences.writeString(activity, "Login_type", responseBase.getResponsedata().getUserData().getLoginType());
                Preferences.writeString(activity, "GST_NO", responseBase.getResponsedata().getUserData().getUser_gst_number());

                Preferences.writeString(activity, "COUNTRY_CODE", responseBase.getResponsedata().getUserData().getCountry_code());

                Preferences.writeString(activity, "PROFILE_IMAGE", responseBase.getResponsedata().getUserData().getProfileimage());

                Toast.makeText(activity, "" + responseBase.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();

            } else
            {
                // On failure the server message is shown in a snackbar anchored to llmain.
                Snackbar.make(llmain, responseBase.getResponsedata().getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reveals the layout and dismisses the dialog. On success it stores each non-null field, so a
     * field the server left null keeps its earlier stored value, and then refills the form through
     * setValueToView.
     */
    @Override
    public void showUserProfileResponse(LoginResponse responseBase)
    {
        llmain.setVisibility(View.VISIBLE);
        // Hiding the progress dialog
        if (pDialog.isShowing())
            pDialog.dismiss();

        if (responseBase != null)
        {
            // Compared with Constans.SUCCESS_RESPONSE_CODE, whereas the update callback compares
            // with the literal 1.
            if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE)
            {
                String lName = "";
                if (responseBase.getResponsedata().getUserData().getLname() == null)
                {
                    lName = "";
                } else
                {
                    lName = responseBase.getResponsedata().getUserData().getLname();
                }
                Preferences.writeString(activity, "USER_NAME", responseBase.getResponsedata().getUserData().getFname() + " " + lName);
                Preferences.writeString(activity, "LAST_NAME", lName);


                // Only non-null values overwrite Preferences; a missing id leaves the stored
                // USER_ID as it was.
                if (responseBase.getResponsedata().getUserData().getId() != null)
                {
                    Preferences.writeString(activity, "USER_ID", responseBase.getResponsedata().getUserData().getId());
                }
                if (responseBase.getResponsedata().getUserData().getMobileVerify() != null)
                    Preferences.writeString(activity, "MOBILE_VERIFY", responseBase.getResponsedata().getUserData().getMobileVerify());
                if (responseBase.getResponsedata().getUserData().getEmail() != null)
                    Preferences.writeString(activity, "USER_EMAIL_ID", responseBase.getResponsedata().getUserData().getEmail());

                if (responseBase.getResponsedata().getUserData().getFname() != null)
                    Preferences.writeString(activity, "FIRST_NAME", responseBase.getResponsedata().getUserData().getFname());

                if (responseBase.getResponsedata().getUserData().getPhone() != null)
                    Preferences.writeString(activity, "USER_PHONE_NO", responseBase.getResponsedata().getUserData().getPhone());

                if (responseBase.getResponsedata().getUserData().getCart_item() != null)
                    Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getUserData().getCart_item());

                if (responseBase.getResponsedata().getUserData().getNotification_status() != null)
                    GrocersApp.getmInstance().savePreferenceDataString(activity.getString(R.string.preferances_notiFicationType), responseBase.getResponsedata().getUserData().getNotification_status());

                if (responseBase.getResponsedata().getUserData().getLoginType() != null)
                    Preferences.writeString(activity, "Login_type", responseBase.getResponsedata().getUserData().getLoginType());
                if (responseBase.getResponsedata().getUserData().getUser_gst_number() != null)
                    Preferences.writeString(activity, "GST_NO", responseBase.getResponsedata().getUserData().getUser_gst_number());
                if (responseBase.getResponsedata().getUserData().getCountry_code() != null)
                    Preferences.writeString(activity, "COUNTRY_CODE", responseBase.getResponsedata().getUserData().getCountry_code());
                if (responseBase.getResponsedata().getUserData().getProfileimage() != null)
                    Preferences.writeString(activity, "PROFILE_IMAGE", responseBase.getResponsedata().getUserData().getProfileimage());

                // Must come after all the writes above, since setValueToView reads back from
                // Preferences.
                setValueToView();


            } else
            {
                Snackbar.make(llmain, responseBase.getResponsedata().getMessage(), Snackbar.LENGTH_LONG).show();
            }


        }
    }


    /**
     * Also reveals llmain, so the layout becomes visible even when the first fetch fails; the
     * message goes into a snackbar.
     */
    @Override
    public void showError(String errorMessage)
    {
        llmain.setVisibility(View.VISIBLE);
        // Hiding the progress dialog
        if (pDialog.isShowing())
            pDialog.dismiss();

        Snackbar.make(llmain, errorMessage, Snackbar.LENGTH_LONG).show();
    }


    /**
     * When the fragment is shown again, it resets the toolbar title, removes its options menu and
     * registers itself in Utils.curFragment; profile data is not fetched again.
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden)
        {
            setHasOptionsMenu(false);
            initToolbar();
            Utils.curFragment = this;
        }
    }

    /**
     * Re-reads the current activity, then rebuilds the phone text from Preferences. Any "+" is
     * stripped from the stored country code before one is prefixed, so "+91" and "91" both display
     * as "+91 ".
     */
    public void setMobileNumber()
    {
        activity = GrocersApp.getmInstance().getActivity();
        etPhoneNumber.setText("+" + Preferences.readString(activity, "COUNTRY_CODE", "").replaceAll("\\+", "") + " " + Preferences.readString(activity, "USER_PHONE_NO", ""));
    }


}

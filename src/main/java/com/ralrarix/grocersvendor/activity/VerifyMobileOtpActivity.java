/*
 * Screen where a user types the one-time code sent to a phone number and finishes logging in.
 * initComponents binds views, reads the country code and phone from the launching intent and asks
 * Firebase for a messaging token in the background; setupDagger then injects the presenter. Verify
 * sends the code with device id and token through the presenter, Resend requests a new code, and
 * Back returns to the mobile login in a fresh task. The presenter replies through
 * showChangeMobileOtpReponse, showSendOtpReponse or showError, each of which hides the progress
 * bar first.
 */
package com.ralrarix.grocersvendor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.login.LoginResponse;
import com.ralrarix.grocersvendor.models.send_otp.SendOtpResponse;
import com.ralrarix.grocersvendor.mvp.otp_verify.ChangeMobileOtpVerifyScreenContract;
import com.ralrarix.grocersvendor.mvp.otp_verify.ChangeMobileOtpVerifyScreenModule;
import com.ralrarix.grocersvendor.mvp.otp_verify.ChangeMobileOtpVerifyScreenPresenter;
import com.ralrarix.grocersvendor.mvp.otp_verify.DaggerChangeMobileOtpVerifyScreenComponent;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mukesh.OtpView;

import javax.inject.Inject;

public class VerifyMobileOtpActivity extends AppCompatActivity implements View.OnClickListener, ChangeMobileOtpVerifyScreenContract.View {

    @Inject
    ChangeMobileOtpVerifyScreenPresenter mainPresenter;
    private OtpView otpView;
    private TextView resend;
    private AppCompatButton btnVerify;
    private RelativeLayout rlMain;
    private RelativeLayout rlMainView;
    private String phone;
    private String countryCode;
    private String deviceId;
    /**
     * Filled asynchronously by the Firebase token callback; stays null until it completes, and for
     * good if it fails.
     */
    private String devicetoken;
    private ImageView back;
    private ProgressDialog pDialog;
    private String otp;
    private ProgressBar progressBar;
    private TextView tvMobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Firebase is initialised before initComponents asks for a messaging token.
        FirebaseApp.initializeApp(this);
        setContentView(R.layout.activity_mobile_otp);
        initComponents();
        // Injection follows view setup; the presenter is used only from click handlers, which run
        // after onCreate returns.
        setupDagger();
    }

    private void initComponents() {
        otpView = (OtpView) findViewById(R.id.otpView);
        resend = (TextView) findViewById(R.id.tvResend);
        btnVerify = findViewById(R.id.btnVerify);
        back = findViewById(R.id.ivBack);
        // rlMain and rlMainView both resolve to llOtpView, so snackbars from either appear on the
        // same view.
        rlMain = findViewById(R.id.llOtpView);
        tvMobileNumber = findViewById(R.id.tvMobileNumber);
        progressBar = findViewById(R.id.progressBar);
        rlMainView = findViewById(R.id.llOtpView);
        resend.setOnClickListener(this);
        btnVerify.setOnClickListener(this);
        back.setOnClickListener(this);
        pDialog = new ProgressDialog(this);

        if (getIntent() != null) {
            countryCode = getIntent().getStringExtra("country_code");
            phone = getIntent().getStringExtra("phone");
        }
        deviceId = Utils.getDeviceID(this);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    // Get new FCM registration token
                    devicetoken = task.getResult();

                });

        // Example: country code "91" and phone "12345" give "+91 12345".
        tvMobileNumber.setText("+" + countryCode + " " + phone);
    }

    private void setupDagger() {
        DaggerChangeMobileOtpVerifyScreenComponent.builder()
                .netComponent(((GrocersApp) getApplicationContext()).getNetComponent())
                .changeMobileOtpVerifyScreenModule(new ChangeMobileOtpVerifyScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnVerify:
                Utils.hideKeyboard(VerifyMobileOtpActivity.this);

                callVerifyOtpValidation();

                break;


            // Clears the whole task and restarts the mobile login with INTENT_FROM_SETTING set to
            // val_no, so nothing from this flow stays on the back stack.
            case R.id.ivBack:
                Intent loginActivity = new Intent(VerifyMobileOtpActivity.this, LoginWithMobileActivity.class);
                loginActivity.putExtra("INTENT_FROM_SETTING", getString(R.string.val_no));
                loginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                loginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        );
                startActivity(loginActivity);
                finish();
                break;
            case R.id.tvResend:
                // The typed code is cleared first, so the user has to enter the newly sent code.
                otpView.getText().clear();
                callSendOtpApi();

                break;
        }

    }

    private void callVerifyOtpValidation() {

        // Whitespace-only input trims to "" and is rejected with a snackbar before any request is
        // sent.
        otp = otpView.getText().toString().trim();
        if (otp.isEmpty() && otp.equalsIgnoreCase(""))

        {
            Utils.snackbar(rlMain, getString(R.string.please_enter_otp) + "", true, this);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // If the token callback has not delivered yet, a fixed literal is sent in its place so
            // the argument is never null.
            if (devicetoken == null) {
                devicetoken = "111";
            }

            // The country code gets a leading "+", e.g. "91" becomes "+91"; the other literal
            // arguments are passed as they stand.
            mainPresenter.verifyOtp("+" + countryCode, phone, otp, deviceId, "4", devicetoken, "a");

        }


    }

    private void callSendOtpApi() {
        // Offline, no request is made and only a toast appears; the progress bar is shown only
        // when a request actually starts.
        if (Utils.isOnline(this, true)) {
            progressBar.setVisibility(View.VISIBLE);
            mainPresenter.sendOtpLogin("+" + countryCode, phone);
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection) + "", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showChangeMobileOtpReponse(LoginResponse responseBase) {
        // A null response only hides the progress bar; success 1 stores the profile, any other
        // value shows the server's message.
        progressBar.setVisibility(View.GONE);
        if (responseBase != null) {
            if (responseBase.getResponsedata().getSuccess() == 1) {
                // The skip state and previous user id are cleared before the new profile is
                // written.
                Preferences.writeString(this, "IS_SKIPED", "");
                Preferences.writeString(this, "USER_ID", "");
                String s_last_name = "";
                // A null last name becomes "", so USER_NAME is the first name plus a trailing
                // space, e.g. "A" and null give "A ".
                if (responseBase.getResponsedata().getUserData().getLname() == null) {
                    s_last_name = "";
                } else {
                    s_last_name = responseBase.getResponsedata().getUserData().getLname();
                }
                Preferences.writeString(VerifyMobileOtpActivity.this, "USER_ID", responseBase.getResponsedata().getUserData().getId());
                Preferences.writeString(VerifyMobileOtpActivity.this, "MOBILE_VERIFY", responseBase.getResponsedata().getUserData().getMobileVerify());
                Preferences.writeString(VerifyMobileOtpActivity.this, "USER_EMAIL_ID", responseBase.getResponsedata().getUserData().getEmail());
                Preferences.writeString(VerifyMobileOtpActivity.this, "USER_NAME", responseBase.getResponsedata().getUserData().getFname() + " " + s_last_name);
                Preferences.writeString(VerifyMobileOtpActivity.this, "FIRST_NAME", responseBase.getResponsedata().getUserData().getFname());
                Preferences.writeString(VerifyMobileOtpActivity.this, "LAST_NAME", s_last_name);
                Preferences.writeString(VerifyMobileOtpActivity.this, "USER_PHONE_NO", responseBase.getResponsedata().getUserData().getPhone());
                Preferences.writeString(VerifyMobileOtpActivity.this, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getUserData().getCart_item());
                GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_notiFicationType), responseBase.getResponsedata().getUserData().getNotification_status());
                Preferences.writeString(VerifyMobileOtpActivity.this, "Login_type", responseBase.getResponsedata().getUserData().getLoginType());
                Preferences.writeString(this, "GST_NO", responseBase.getResponsedata().getUserData().getUser_gst_number());
                Preferences.writeString(this, "COUNTRY_CODE", responseBase.getResponsedata().getUserData().getCountry_code());
                Preferences.writeString(this, "PROFILE_IMAGE", responseBase.getResponsedata().getUserData().getProfileimage());
                // The names are read back from preferences and both must be non-empty; a null or
                // empty last name therefore always sets IS_LOGIN false and opens
                // CompleteProfileActivity.
                String firs_name = Preferences.readString(this, "FIRST_NAME", "");
                String last_name = Preferences.readString(this, "LAST_NAME", "");
                if (!firs_name.isEmpty() && !last_name.isEmpty()) {

                    Preferences.writeBoolean(VerifyMobileOtpActivity.this, "IS_LOGIN", true);
                    GrocersApp.getmInstance().savePreferenceDataBoolean(getString(R.string.preferances_show_map), false);
                    // With IS_LOGIN_FROM_FAV_UNFAV set the screen only finishes, returning to
                    // whatever lies beneath it; otherwise MainActivity opens in a cleared task.
                    if (Preferences.readBoolean(this, "IS_LOGIN_FROM_FAV_UNFAV", false)) {
                        finish();
                    } else {
                        Intent intent = new Intent(VerifyMobileOtpActivity.this, MainActivity.class);
                        intent.putExtra("INTENT_FROM_SETTING", getString(R.string.val_no));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        );
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Preferences.writeBoolean(VerifyMobileOtpActivity.this, "IS_LOGIN", false);
                    Intent i = new Intent(this, CompleteProfileActivity.class);
                    startActivity(i);
                    finish();
                }

            } else {

                Snackbar.make(rlMainView, responseBase.getResponsedata().getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showSendOtpReponse(SendOtpResponse responseBase) {
        // Hides the progress bar started by callSendOtpApi; no message is shown for either
        // outcome.
        progressBar.setVisibility(View.GONE);
        if (responseBase != null) {
            responseBase.getSuccess();
        }
    }

    @Override
    public void showError(String throwable) {
        // Hiding the progress bar first lets a failed verify or resend be tried again; the error
        // text then appears in a snackbar.
        progressBar.setVisibility(View.GONE);
        Snackbar.make(rlMain, throwable, Snackbar.LENGTH_SHORT).show();
    }
}

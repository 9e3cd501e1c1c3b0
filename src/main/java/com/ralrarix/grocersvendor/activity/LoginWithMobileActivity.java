/*
 * Collects a country code and mobile number, checks them locally and asks the injected presenter
 * to send a one-time code. The presenter answers through showLoginReponse or showError. onCreate
 * must inject the presenter before initComponent wires the click listeners. On start the screen
 * may prompt about notifications on some devices, fetches a Firebase messaging token, starts the
 * location service when permission is held and makes two phrases of the terms text clickable. The
 * number and code read in sendOtp are kept in fields and passed to VerifyMobileOtpActivity on
 * success, while Skip opens MainActivity without logging in.
 */
package com.ralrarix.grocersvendor.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.send_otp.SendOtpResponse;
import com.ralrarix.grocersvendor.mvp.mobile_login.DaggerLoginMobileScreenComponent;
import com.ralrarix.grocersvendor.mvp.mobile_login.LoginMobileScreenContract;
import com.ralrarix.grocersvendor.mvp.mobile_login.LoginMobileScreenModule;
import com.ralrarix.grocersvendor.mvp.mobile_login.LoginMobileScreenPresenter;
import com.ralrarix.grocersvendor.services.CurrentLocation;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;

import javax.inject.Inject;

public class LoginWithMobileActivity extends AppCompatActivity implements View.OnClickListener, LoginMobileScreenContract.View, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final int RC_SIGN_IN = 0;

    private TextView tvSkip;
    private TextView tvTermsAndCondtion;
    private Button btLogin;
    /**
     * Elapsed-realtime millisecond stamp of the last accepted click, which onClick uses to drop
     * repeats within one second; the starting value 0 lets the first click through.
     */
    private long mLastClickTime = 0;
    private String deviceId;
    private String devicetoken;
    private ImageView imgLoginLogo;
    private EditText etMobile;
    private ProgressDialog pDialog;
    /**
     * mobile and countryCode are set in sendOtp and read again when the response arrives, so they
     * hold the values of the latest submitted attempt.
     */
    private String mobile;
    private String countryCode;
    private CountryCodePicker countryCodePicker;
    private String profilePic = "";
    private String socilaEmail = "";
    /**
     * Filled by setUpDagger through the generated members injector, so it is null until onCreate
     * has run setUpDagger.
     */
    @Inject
    LoginMobileScreenPresenter mainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before initComponent asks FirebaseMessaging for a token.
        FirebaseApp.initializeApp(this);
        setContentView(R.layout.activity_login_with_mobile);
        // Injection runs before initComponent attaches listeners, so the presenter is present by
        // the time any click reaches sendOtp.
        setUpDagger();
        initComponenet();
    }

    private void setUpDagger() {
        // The screen component takes the application's shared net component and a module built
        // around this activity as the view, then inject sets mainPresenter.
        DaggerLoginMobileScreenComponent.builder()
                .netComponent(((GrocersApp) getApplicationContext()).getNetComponent())
                .loginMobileScreenModule(new LoginMobileScreenModule(this))
                .build()
                .inject(this);
    }

    private void initComponenet() {
        String manufacturer = Build.MANUFACTURER;
        // The notification prompt can appear only on this fixed set of manufacturers, matched
        // ignoring case; other devices skip it.
        if (manufacturer.equalsIgnoreCase("xiaomi") || manufacturer.equalsIgnoreCase("oppo") ||
                manufacturer.equalsIgnoreCase("vivo") || manufacturer.equalsIgnoreCase("Letv") ||
                manufacturer.equalsIgnoreCase("Honor")) {
            notificationPopUp();
        }

        deviceId = Utils.getDeviceID(this);
        // The token arrives asynchronously, so devicetoken stays null until the task completes and
        // is left unset when the task fails.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }
            devicetoken = task.getResult();
        });


        tvSkip = (TextView) findViewById(R.id.btnSkip);

        // Skip is hidden when the stored flag is true; a missing flag counts as false, so Skip
        // shows by default.
        if (Preferences.readBoolean(this, "IS_LOGIN_FROM_FAV_UNFAV", false)) {
            tvSkip.setVisibility(View.GONE);
        } else {
            tvSkip.setVisibility(View.VISIBLE);
        }

        tvTermsAndCondtion = (TextView) findViewById(R.id.tvTermsandCondition);
        countryCodePicker = (CountryCodePicker) findViewById(R.id.etDialCode);
        etMobile = (EditText) findViewById(R.id.etMobile);
        btLogin = (Button) findViewById(R.id.btnSendOtp);
        // One dialog is reused for every attempt: sendOtp shows it and each result callback
        // dismisses it.
        pDialog = new ProgressDialog(this);
        btLogin.setOnClickListener(this);
        tvSkip.setOnClickListener(this);

        // Runs after every view is looked up, since setTermsandCondition writes into
        // tvTermsAndCondtion.
        setPermision();

        setTermsandCondition();
    }

    private void setTermsandCondition() {
        SpannableString spannableString = new SpannableString("By creating sign in, you agree to our Terms & Conditions " +
                " and Privacy Policy");
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Uri uri = Uri.parse("https://shop.example/terms_condition");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the span colour from the paint but drops the default underline.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Uri uri = Uri.parse("https://shop.example/privacy_policy");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Offsets are character positions in the sentence above. Positions 38 to 56 cover the 18
        // characters of Terms & Conditions, and 62 to the end covers Privacy Policy, after the
        // double space and "and". Editing the sentence means recounting both ranges.
        spannableString.setSpan(clickableSpanTerms, 38, 56, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanPrivacy, 62, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTermsAndCondtion.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // hides the tap colour.
        tvTermsAndCondtion.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermsAndCondtion.setHighlightColor(Color.TRANSPARENT);
    }

    private void notificationPopUp() {
        // The prompt appears unless the stored value equals "1" ignoring case; a missing value
        // reads as "" and so still prompts.
        if (!(GrocersApp.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_notificationEnabled), "").equalsIgnoreCase("1"))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginWithMobileActivity.this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(getResources().getString(R.string.str_permission_notification));
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Yes hands off to Utils.addAutoStartup. Cancel only closes the dialog, so the
                    // prompt can appear again on the next start.
                    Utils.addAutoStartup(LoginWithMobileActivity.this);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void setPermision() {
        // Below API 23 nothing runs here, since runtime permission checks exist only from that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Coarse and fine location must both be granted to start CurrentLocation here.
            // Otherwise Utils.checkPermitionCameraGaller is called, and onRequestPermissionsResult
            // can start the service later.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                Intent intPrdction = new Intent(getApplicationContext(), CurrentLocation.class);
                startService(intPrdction);
            } else {
                Utils.checkPermitionCameraGaller(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden even for clicks that the debounce then drops.
        Utility.hideKeyboard(this);
        // Example: an accepted click at 5000 ms stores 5000. A click at 5600 gives 600 and is
        // ignored without updating the stamp, and a click at 6100 gives 1100 and goes through.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.btnSendOtp:
                sendOtp();
                break;
            case R.id.btnSkip:
                // Skip clears the show-map preference and records SKIP before opening
                // MainActivity, then finishes so Back does not return here.
                GrocersApp.getmInstance().savePreferenceDataBoolean(getString(R.string.preferances_show_map), false);

                Preferences.writeBoolean(LoginWithMobileActivity.this, "SKIP", true);
                Intent i = new Intent(LoginWithMobileActivity.this, MainActivity.class);
                i.putExtra("INTENT_FROM_SETTING", getString(R.string.val_no));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;

        }
    }

    private void sendOtp() {
        Utils.hideKeyboard(this);
        countryCode = String.valueOf(countryCodePicker.getSelectedCountryCode());
        mobile = etMobile.getText().toString().trim();
        // The code is stored before validation, so it is saved even when the attempt is then
        // rejected.
        Preferences.writeString(LoginWithMobileActivity.this, "COUNTRY_CODE", countryCode);

        // Checks run in order and only the first failure shows a toast. A trimmed number under six
        // characters is refused: "12345" fails and "123456" passes.
        if (countryCode == null || countryCode.isEmpty()) {
            Toast.makeText(this, getString(R.string.pls_country), Toast.LENGTH_SHORT).show();
        } else if (etMobile.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.str_enter_mobile_number), Toast.LENGTH_SHORT).show();
        } else if (mobile.length() < 6) {
            Toast.makeText(this, getString(R.string.str_mobile_6_digit_valid), Toast.LENGTH_SHORT).show();
        } else {
            pDialog.setMessage(getString(R.string.string_getting_json_title));
            pDialog.setCancelable(false);
            // The non-cancelable dialog is shown before the network check, so callChangePhoneApi
            // or a result callback has to dismiss it.
            pDialog.show();
            callChangePhoneApi();
        }
    }

    private void callChangePhoneApi() {
        if (Utils.isOnline(this, true)) {
            // The presenter gets the code with a leading plus, so "44" becomes "+44", while the
            // later intent carries countryCode without it.
            mainPresenter.changeMobile("+" + countryCode, mobile);
        } else {
            // When offline the progress dialog opened in sendOtp is closed again.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Toast.makeText(this, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1050 is handled, and only the first grant result is read; when it is
        // granted the location service starts as in setPermision.
        if (requestCode == 1050) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intPrdction = new Intent(getApplicationContext(), CurrentLocation.class);
                startService(intPrdction);
            }
        }
    }

    @Override
    public void showLoginReponse(SendOtpResponse responseBase) {

        // The dialog is dismissed first so it closes whatever the response holds. A null response,
        // or one whose success is not 1, leaves the user on this screen with no message.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (responseBase != null) {
            if (responseBase.getSuccess() == 1) {
                if (Preferences.readBoolean(this, "IS_LOGIN_FROM_FAV_UNFAV", false)) {
                    Intent intent = new Intent(LoginWithMobileActivity.this, VerifyMobileOtpActivity.class);
                    intent.putExtra("country_code", countryCode);
                    intent.putExtra("phone", mobile);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LoginWithMobileActivity.this, VerifyMobileOtpActivity.class);
                    intent.putExtra("country_code", countryCode);
                    intent.putExtra("phone", mobile);
                    startActivity(intent);
                }
                // Finishing removes this screen from the back stack once the OTP screen is opened.
                finish();

            }
        }
    }

    @Override
    public void showError(String s) {
        // Presenter errors close the dialog and show the presenter's message as a toast.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Second step of a mobile number change. It reads the pending number, country code and user id
 * from Preferences, shows them, and lets the user submit the received one-time code or ask for a
 * new one. Verify sends the code with the device id through the injected presenter. A successful
 * showVerifyOtpResponse rewrites the stored login profile from the returned user data, sets
 * RESULT_OK and finishes, which makes ChangeMobileActivity close as well. Resend repeats the first
 * screen's change-mobile request and, on success, refreshes OTP_CHANGE_MOBILE and CHANGE_MOBILE.
 * Both requests share one progress dialog, which each presenter callback closes.
 */
package com.ralrarix.grocersvendor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.change_mobile.ChangeMobileResponse;
import com.ralrarix.grocersvendor.models.login.LoginResponseList;
import com.ralrarix.grocersvendor.mvp.change_mobile_otp.ChangeMobileOtpScreenContract;
import com.ralrarix.grocersvendor.mvp.change_mobile_otp.ChangeMobileOtpScreenModule;
import com.ralrarix.grocersvendor.mvp.change_mobile_otp.ChangeMobileOtpScreenPresenter;
import com.ralrarix.grocersvendor.mvp.change_mobile_otp.DaggerChangeMobileOtpScreenComponent;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.mukesh.OtpView;

import javax.inject.Inject;

public class ChangeMobileOtpActivity extends AppCompatActivity implements View.OnClickListener,ChangeMobileOtpScreenContract.View {
    private OtpView otpView;
    private TextView resend,verify,tvMobileNumber;
    private String phone,countryCode,otp;
    private ImageView back;
    private String                  user_id;
    private String deviceId;
    private LinearLayout llMain;
    private ProgressDialog pDialog;

    @Inject
    ChangeMobileOtpScreenPresenter mainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_otp);

        initComponents();
        setupDagger();
    }

    private void initComponents() {
        otpView=findViewById(R.id.otpView);
        resend=findViewById(R.id.tvResend);
        verify=findViewById(R.id.tvVerify);
        back=findViewById(R.id.ivBack);
        llMain=findViewById(R.id.llOtpView);
        tvMobileNumber=findViewById(R.id.tvMobileNumber);

        resend.setOnClickListener(this);
        verify.setOnClickListener(this);
        back.setOnClickListener(this);

        pDialog = new ProgressDialog(this);

        // ChangeMobileActivity writes these keys before it starts this screen; a missing key
        // yields the empty default, which is then sent as it is.
        user_id= Preferences.readString(this,"USER_ID","");
        phone= Preferences.readString(this,"CHANGE_MOBILE","");
        countryCode= Preferences.readString(this,"COUNTRY_CODE","");
        // Used only in the verification request.
        deviceId = Utils.getDeviceID(this);
        // With country code 44 and phone 7700900000, this shows "+44 7700900000".
        tvMobileNumber.setText("+"+countryCode+" "+phone);
    }

    private void setupDagger(){
        DaggerChangeMobileOtpScreenComponent.builder()
                .netComponent(((GrocersApp) getApplicationContext()).getNetComponent())
                .changeMobileOtpScreenModule(new ChangeMobileOtpScreenModule(this)).build().inject(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvResend:
                // Clears any partly typed code so the user can enter the newly sent one.
                otpView.getText().clear();
                callChangeMobileApi();
                break;
            case R.id.tvVerify:
                Utils.hideKeyboard(this);
                callOtpValidation();
                break;
                case R.id.ivBack:
                onBackPressed();
                break;
        }

    }

    private void callOtpValidation() {
        // Trimmed, so a code made only of spaces counts as empty and gets the snackbar instead of
        // a request.
        otp = otpView.getText().toString().trim();

        if (otp.isEmpty() && otp.equalsIgnoreCase("")) {
            Utils.snackbar(llMain, "" + getString(R.string.please_enter_otp), true, ChangeMobileOtpActivity.this);
        } else {
            callVerifyOtp();
        }
    }

    private void callVerifyOtp() {
        // The dialog is shown only once the device is confirmed online, so the offline branch has
        // nothing to close.
        if (Utils.isOnline(this, true)) {

            pDialog.setMessage(getString(R.string.string_getting_json_title));
            pDialog.setCancelable(false);
            pDialog.show();

           mainPresenter.changeMobileOtp(user_id,"+"+countryCode,phone,otp,deviceId);
        } else {
            Toast.makeText(this, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showVerifyOtpResponse(LoginResponseList responseBase) {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // On success, the stored session is replaced field by field from getUserData(); on
        // failure, only the server message is shown and nothing is written.
        if (responseBase.getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            String lastName="";
            Preferences.writeString(this, "IS_SKIPED", "");
            // USER_ID is blanked here and set again below, so it ends up holding the id the server
            // returns.
            Preferences.writeString(this, "USER_ID", "");
            // A null last name becomes an empty string, so a first name "Ann" with no last name is
            // stored in USER_NAME as "Ann " with a trailing space.
            if(responseBase.getUserData().getLname()!=null) {
                lastName = responseBase.getUserData().getLname();
            }
            Preferences.writeBoolean(this, "IS_LOGIN", true);
            Preferences.writeString(this, "USER_ID", responseBase.getUserData().getId());
            Preferences.writeString(this, "MOBILE_VERIFY", responseBase.getUserData().getMobileVerify());
            Preferences.writeString(this, "USER_EMAIL_ID", responseBase.getUserData().getEmail());
            Preferences.writeString(this, "USER_NAME", responseBase.getUserData().getFname()+" "+lastName);
            Preferences.writeString(this, "FIRST_NAME", responseBase.getUserData().getFname());
            Preferences.writeString(this, "LAST_NAME", lastName);
            Preferences.writeString(this, "USER_PHONE_NO", responseBase.getUserData().getPhone());
            Preferences.writeString(this, "PRODUCT_NUMBER_OF_QTY", responseBase.getUserData().getCart_item());
            // Notification status is saved through the application instance's own preference
            // method, under a key taken from string resources, not through Preferences.
            GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_notiFicationType), responseBase.getUserData().getNotification_status());

            Preferences.writeString(this, "Login_type", responseBase.getUserData().getLoginType());

            // RESULT_OK is what ChangeMobileActivity waits for in onActivityResult; the intent
            // carries no extras.
            setResult(RESULT_OK,new Intent(ChangeMobileOtpActivity.this,ChangeMobileActivity.class));
            finish();
        } else {
            Snackbar.make(llMain,responseBase.getMessage(),Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showChangeMobileReponse(ChangeMobileResponse responseBase) {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // On success, only the stored OTP and the same phone are refreshed; a failed or null
        // response just closes the dialog and shows no message.
        if(responseBase!=null){
            if (responseBase.getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
                Preferences.writeString(this,"OTP_CHANGE_MOBILE",responseBase.getOtp());
                Preferences.writeString(this,"CHANGE_MOBILE",phone);
            }
        }
    }

    private void callChangeMobileApi() {
        if(Utils.isOnline(this,true)){
            pDialog.setMessage(getString(R.string.string_getting_json_title));
            pDialog.setCancelable(false);
            pDialog.show();
            // Same request as on the first screen; the answer comes back through
            // showChangeMobileReponse or showError.
            mainPresenter.changeMobile(user_id,"+"+countryCode,phone);
        } else {
            Toast.makeText(this, ""+getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String message) {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        Snackbar.make(llMain,message,Snackbar.LENGTH_LONG).show();
    }
}

/*
 * Lets a signed-in user ask to change their mobile number. It fills in the stored phone, checks
 * the picked country code and the entered number, and asks the injected presenter to send a
 * one-time code. The presenter answers through showChangeMobileReponse or showError, and both
 * close the progress dialog. On success, the number and the returned code go to Preferences under
 * CHANGE_MOBILE and OTP_CHANGE_MOBILE, and ChangeMobileOtpActivity starts for a result; when that
 * screen returns RESULT_OK, this one finishes too. The two screens share no objects, only
 * Preferences keys such as COUNTRY_CODE and USER_ID.
 */
package com.ralrarix.grocersvendor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.change_mobile.ChangeMobileResponse;
import com.ralrarix.grocersvendor.mvp.change_mobile.ChangeMobileScreenContract;
import com.ralrarix.grocersvendor.mvp.change_mobile.ChangeMobileScreenModule;
import com.ralrarix.grocersvendor.mvp.change_mobile.ChangeMobileScreenPresenter;
import com.ralrarix.grocersvendor.mvp.change_mobile.DaggerChangeMobileScreenComponent;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;

import javax.inject.Inject;

public class ChangeMobileActivity extends AppCompatActivity implements View.OnClickListener, ChangeMobileScreenContract.View {
    private CountryCodePicker countryCodePicker;
    private String                  countryCode;
    private EditText etMobile;
    private LinearLayout llMain;
    private TextView tvSendOtp;
    private ImageView back;
    private String mobileNumber,user_id,mobile;
    private ProgressDialog pDialog;
    /**
     * Request code that links the OTP screen launch in showChangeMobileReponse to the check in
     * onActivityResult; both places must use the same value.
     */
    private final int RESULT = 100;

    /**
     * Assigned only by setupDagger and read only from click paths, which run after onCreate has
     * returned.
     */
    @Inject
    ChangeMobileScreenPresenter mainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile);

        // Views must be looked up before anything reads them; setupDagger then fills
        // mainPresenter, which sendOtp uses first.
        initComponents();
        setupDagger();
    }

    private void initComponents() {
        tvSendOtp=findViewById(R.id.tvSendOtp);
        countryCodePicker=findViewById(R.id.etDialCode);
        back=findViewById(R.id.ivBack);
        etMobile=findViewById(R.id.etMobile);
        llMain=findViewById(R.id.llMain);

        tvSendOtp.setOnClickListener(this);
        back.setOnClickListener(this);

        // USER_ID is sent with each request, while the saved phone is only a starting value that
        // the user may edit.
        user_id= Preferences.readString(this,"USER_ID","");
        mobileNumber= Preferences.readString(this,"USER_PHONE_NO","");
        etMobile.setText(mobileNumber);

        pDialog = new ProgressDialog(this);


    }

    private void setupDagger(){
        DaggerChangeMobileScreenComponent.builder()
                .netComponent(((GrocersApp) getApplicationContext()).getNetComponent())
                .changeMobileScreenModule(new ChangeMobileScreenModule(this)).build().inject(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvSendOtp:
                sendOtp();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    private void sendOtp() {
        Utils.hideKeyboard(this);
        // The picker gives digits without a plus sign, e.g. 91; the plus is added when the request
        // is built, giving "+91".
        countryCode = String.valueOf(countryCodePicker.getSelectedCountryCode());
        mobile=etMobile.getText().toString().trim();
        // Written on every attempt, even one that later fails validation; the OTP screen reads
        // this key to show and resend the number.
        Preferences.writeString(this,"COUNTRY_CODE",countryCode);
        if (countryCode==null || countryCode.isEmpty()) {
            Utils.snackbar(llMain, getString(R.string.pls_country), true, this);

        } else if (etMobile.getText().toString().trim().isEmpty()) {
            Utils.snackbar(llMain, getString(R.string.str_enter_mobile_number), true, this);

        } else if (mobile.length() < 6) {
            Utils.snackbar(llMain, getString(R.string.str_mobile_6_digit_valid), true, this);

        } else {
            // The dialog is shown before the connectivity check, so the offline branch in
            // callChangePhoneApi has to close it itself.
            pDialog.setMessage(getString(R.string.string_getting_json_title));
            pDialog.setCancelable(false);
            pDialog.show();
            callChangePhoneApi();
        }
    }

    private void callChangePhoneApi() {
        if(Utils.isOnline(this,true)){
            // The answer arrives later through showChangeMobileReponse or showError.
            mainPresenter.changeMobile(user_id,"+"+countryCode,mobile);
        } else {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            Toast.makeText(this, ""+getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showChangeMobileReponse(ChangeMobileResponse responseBase) {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // With a null response, the screen stays as it is once the dialog has closed.
        if(responseBase!=null){
            if (responseBase.getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
                Preferences.writeString(this,"OTP_CHANGE_MOBILE",responseBase.getOtp());
                // The OTP screen reads CHANGE_MOBILE to display the pending number and to resend
                // the code.
                Preferences.writeString(this,"CHANGE_MOBILE",mobile);
                startActivityForResult(new Intent(this,ChangeMobileOtpActivity.class),RESULT);
            }else {
                Toast.makeText(this, responseBase.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showError(String message) {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        Snackbar.make(llMain,message,Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Close once the OTP screen reports a verified number
        if(requestCode==RESULT && resultCode==RESULT_OK){
            finish();
        }
    }
}

/*
 * Screen where a user asks for a password reset by email. A submit tap checks connectivity,
 * validates the trimmed email, shows a blocking progress dialog and asks the presenter with the
 * email and the vendor id. The presenter answers through showForgotPasswordReponse or showError,
 * and both close that dialog before going back to LoginActivity on success or showing the message
 * in a snackbar.
 */
package com.ralrarix.grocersvendor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.register.ResponseBase;
import com.ralrarix.grocersvendor.mvp.forgotpassword.DaggerForgotPasswordScreenComponent;
import com.ralrarix.grocersvendor.mvp.forgotpassword.ForgotPasswordScreenContract;
import com.ralrarix.grocersvendor.mvp.forgotpassword.ForgotPasswordScreenModule;
import com.ralrarix.grocersvendor.mvp.forgotpassword.ForgotPasswordScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Validation;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, ForgotPasswordScreenContract.View {

    private EditText edtEmail;
    private Button btnSubmit;
    private RelativeLayout rlMainView;
    private ImageView ivBack;
    @Inject
    ForgotPasswordScreenPresenter mainPresenter;
    private String email;
    /**
     * Created only when a valid submit is sent, so both presenter callbacks expect a submit to
     * have happened first.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_new);
        initComponent();
        // Listeners are attached before injection, but no click can arrive until onCreate returns,
        // so the presenter is ready by then.
        setupDagger();
    }

    private void setupDagger() {
        DaggerForgotPasswordScreenComponent.builder()
                .netComponent(((GrocersApp) getApplicationContext()).getNetComponent())
                .forgotPasswordScreenModule(new ForgotPasswordScreenModule(this))
                .build()
                .inject(this);
    }

    private void initComponent() {
        edtEmail = (EditText) findViewById(R.id.edt_email);
        btnSubmit = (Button) findViewById(R.id.act_forgot_password_bt_submit);
        rlMainView = (RelativeLayout) findViewById(R.id.frg_forgot_password_list_pl_layout);
        ivBack = findViewById(R.id.forget_ativity_ivBack);
        btnSubmit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.act_forgot_password_bt_submit:
                // Offline shows the settings alert and sends nothing; validation runs only when a
                // connection exists.
                Utility.hideKeyboard(ForgotPasswordActivity.this);
                if (!InternetConnection.checkConnection(this)) {
                    Utility.showSettingsAlert(this);
                } else if (isValidAll()) {
                    pDialog = new ProgressDialog(ForgotPasswordActivity.this);
                    pDialog.setMessage(getString(R.string.string_getting_json_title));
                    // Non-cancelable, so the user waits until a presenter callback dismisses it.
                    pDialog.setCancelable(false);
                    pDialog.show();
                    email = edtEmail.getText().toString().trim();
                    mainPresenter.getForgotPasswordDetails(email,Constans.VENDOR_ID);
                }
                break;
            case R.id.forget_ativity_ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Trims input first, so "  " counts as empty: the field is cleared and the enter-email error
     * is shown. A non-empty address that fails Validation gets the valid-email error, and only a
     * passing address returns true.
     */
    private boolean isValidAll() {

        String strEmail = edtEmail.getText().toString().trim();

        if (strEmail.equals("")) {
            edtEmail.setText("");
            edtEmail.setError(getResources().getString(R.string.enter_email));
            edtEmail.requestFocus();
        } else if (!Validation.isValidEmailAddress(strEmail)) {
            edtEmail.setError(getResources().getString(R.string.enter_valid_email));
            edtEmail.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void showForgotPasswordReponse(ResponseBase responseBase) {
        // Closes the progress dialog before handling the reply; a null reply just closes it.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (responseBase != null) {
            // On success the server message is toasted and LoginActivity is started with CLEAR_TOP
            // so existing screens above it are removed, then this screen closes.
            if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
                Toast.makeText(ForgotPasswordActivity.this, responseBase.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
                Intent resetIntent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                resetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                resetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(resetIntent);
                finish();
            } else {
                Snackbar.make(rlMainView, responseBase.getResponsedata().getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void showError(String responseMessage) {
        // Unlike the success path, errors keep the user on this screen with the message in a
        // snackbar.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        Snackbar.make(rlMainView, responseMessage, Snackbar.LENGTH_LONG).show();
    }
}

/*
 * Registration form that validates its fields locally, then sends a Register built from them to
 * the injected presenter, which reports back through showRegisterReponse or showError. onClick
 * first checks connectivity, then runs isValidAll, which stops at the first bad field, before
 * showing a progress dialog and calling registerUser. On a success code, a dialog with a single OK
 * button leads to LoginActivity; any other code or an error appears in a Snackbar on the root
 * layout. The login link and the back arrow leave the form without sending anything.
 */
package com.ralrarix.grocersvendor.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.register.Register;
import com.ralrarix.grocersvendor.models.register.ResponseBase;
import com.ralrarix.grocersvendor.mvp.register.DaggerRegisterScreenComponent;
import com.ralrarix.grocersvendor.mvp.register.RegisterScreenContract;
import com.ralrarix.grocersvendor.mvp.register.RegisterScreenModule;
import com.ralrarix.grocersvendor.mvp.register.RegisterScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Validation;
import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;

import javax.inject.Inject;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RegisterScreenContract.View {

    @Inject
    RegisterScreenPresenter mainPresenter;
    private EditText etFistName, etLastName, etEmail, etPhoneNumber, etPassword, etRetypePAssword;
    private ProgressDialog pDialog;
    private CountryCodePicker countryCodePicker;
    private LinearLayout rlMainView;
    private String countryCode;
    private Button btRegister;
    private LinearLayout btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        // Listeners are attached before injection, but clicks are dispatched only after onCreate
        // returns, so mainPresenter is set by the first click.
        initComponent();
        setupDagger();
    }

    private void setupDagger() {
        // Builds the register component from the app's net component and a module wrapping this
        // activity as the view, then inject sets mainPresenter.
        DaggerRegisterScreenComponent.builder().netComponent(((GrocersApp) getApplicationContext()).getNetComponent())
                .registerScreenModule(new RegisterScreenModule(this)).build().inject(this);
    }

    private void initComponent() {
        etFistName = (EditText) findViewById(R.id.act_register_et_firstname);
        countryCodePicker = (CountryCodePicker) findViewById(R.id.etDialCode);
        etLastName = (EditText) findViewById(R.id.act_register_et_lastname);
        etEmail = (EditText) findViewById(R.id.act_register_et_email);
        etPhoneNumber = (EditText) findViewById(R.id.act_register_et_phone_number);
        etPassword = (EditText) findViewById(R.id.act_register_et_password);
        etRetypePAssword = (EditText) findViewById(R.id.act_register_et_retype_password);

        // Snackbar messages are anchored on this root layout.
        rlMainView = (LinearLayout) findViewById(R.id.activity_main);
        btRegister = (Button) findViewById(R.id.act_register_bt_register);
        btnLogin = (LinearLayout) findViewById(R.id.act_login_btn_register);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Utility.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.act_register_bt_register:
                // With no connection a settings alert is shown, and no validation or request
                // happens.
                if (!InternetConnection.checkConnection(this)) {
                    Utility.showSettingsAlert(this);
                } else if (isValidAll()) {
                    // The country code is read only after validation has passed, and it is sent
                    // with a leading plus.
                    countryCode = String.valueOf(countryCodePicker.getSelectedCountryCode());

                    // A fresh dialog is created for each submission, and the result callbacks
                    // dismiss whichever dialog the latest submission created.
                    pDialog = new ProgressDialog(this);
                    pDialog.setMessage(getString(R.string.string_getting_json_title));
                    pDialog.setCancelable(false);
                    pDialog.show();
                    // The password, email and phone are trimmed when sent. Names go to the
                    // server as typed, though validation checks their trimmed values.
                    mainPresenter.registerUser(new Register(etFistName.getText().toString(),
                            etLastName.getText().toString(), etEmail.getText().toString().trim(),
                            etPassword.getText().toString().trim(), etPhoneNumber.getText().toString().trim(), "0",
                            "+" + countryCode));
                }
                break;
            // Opens LoginActivity with clear-top and finishes, leaving registration without
            // sending anything.
            case R.id.act_login_btn_register:
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Returns true only when every check passes. Otherwise the first failing field gets an error
     * and focus, later fields are not checked, and false is returned. Values are compared trimmed,
     * so input made only of spaces counts as empty.
     */
    private boolean isValidAll() {
        String firstName = etFistName.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String phone = etPhoneNumber.getText().toString().trim();
        String pass = etPassword.getText().toString().trim();
        String retypeconPass = etRetypePAssword.getText().toString().trim();

        if (firstName.equals("")) {
            // Clearing the field removes any text made only of spaces before the error is shown.
            etFistName.setText("");
            etFistName.setError(getString(R.string.enter_first_name));
            etFistName.requestFocus();
        } else if (lastName.equals("")) {
            etLastName.setText("");
            etLastName.setError(getString(R.string.enter_last_name));
            etLastName.requestFocus();
        } else if (phone.equals("")) {
            etPhoneNumber.setText("");
            etPhoneNumber.setError(getString(R.string.please_enter_phone));
            etPhoneNumber.requestFocus();
        } else if (phone.length() < 10) {
            etPhoneNumber.setError(getString(R.string.enter_valid_mobile));
            etPhoneNumber.requestFocus();
        } else if (phone.length() > 15) {
            etPhoneNumber.setError(getString(R.string.enter_valid_mobile));
            etPhoneNumber.requestFocus();
        } else if (email.equals("")) {
            etEmail.setText("");
            etEmail.setError(getString(R.string.enter_email));
            etEmail.requestFocus();
        } else if (!Validation.isValidEmailAddress(email)) {
            etEmail.setError(getString(R.string.enter_valid_email));
            etEmail.requestFocus();
        }else if (pass.equals("")) {
            etPassword.setText("");
            etPassword.setError(getString(R.string.enter_password));
            etPassword.requestFocus();
        } else if (pass.length() < 6) {
            etPassword.setError(getString(R.string.enter_minimum_pass));
            etPassword.requestFocus();
        } else if (retypeconPass.equals("")) {
            etRetypePAssword.setError(getString(R.string.retype_password));
            etRetypePAssword.requestFocus();
        } else if (!retypeconPass.equals(pass)) {
            etPassword.setError(getString(R.string.passwrod_not_match));
            etPassword.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void showRegisterReponse(ResponseBase responseBase) {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (responseBase != null) {
            // Success means the response's success value equals Constans.SUCCESS_RESPONSE_CODE; a
            // null response only closes the progress dialog.
            if (responseBase.getResponsedata().getSuccess().intValue() == Constans.SUCCESS_RESPONSE_CODE) {
                String responseMsg = responseBase.getResponsedata().getMessage();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.successful).setMessage(responseMsg)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }).show();
            } else {
                // Any other code shows the server's message and keeps the form filled for another
                // try.
                Snackbar.make(rlMainView, responseBase.getResponsedata().getMessage(),
                        Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Presenter errors close the dialog and appear in a Snackbar on the root layout.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        Snackbar.make(rlMainView, errorMessage, Snackbar.LENGTH_LONG).show();
    }
}

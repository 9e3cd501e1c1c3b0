/*
 * Contact form that sends a name, phone, email and message together with Constans.VENDOR_ID
 * through the injected presenter. For a logged-in user it pre-fills name, email and phone from
 * preferences and locks any field that ends up non-empty. Input is validated in order before
 * anything is sent. The presenter answers through showContactUsReponse or showError, which both
 * dismiss the progress dialog and show a Snackbar on the form's layout. onCreate sets the activity
 * field that Dagger setup, the toolbar and the preference reads depend on, so it has to run first.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.models.register.ResponseBase;
import com.ralrarix.grocersvendor.mvp.contactus.ContactUsScreenContract;
import com.ralrarix.grocersvendor.mvp.contactus.ContactUsScreenModule;
import com.ralrarix.grocersvendor.mvp.contactus.ContactUsScreenPresenter;
import com.ralrarix.grocersvendor.mvp.contactus.DaggerContactUsScreenComponent;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;
import com.ralrarix.grocersvendor.util.Validation;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

public class ContactUsFragment extends BaseFragment implements View.OnClickListener,ContactUsScreenContract.View {

    private Activity activity;
    private EditText etName,etMobile,etEmail,etMessage;
    private Button btnSubmit;
    private ProgressDialog pDialog;
    /**
     * Anchor view for every Snackbar this screen shows.
     */
    private RelativeLayout llmain;
    /**
     * Same 500 ms debounce as the other screens: a click within 500 ms of the last accepted one is
     * logged and dropped, without moving the stored time.
     */
    private static int MAX_CLICK_INTERVAL=500;
    private long mLastClickTime = 0;

    @Inject
    ContactUsScreenPresenter mainPresenter;

    /**
     * curFragment is set and the activity fetched before setupDagger, which needs the activity's
     * application context cast to GrocersApp.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.curFragment=this;
        activity= GrocersApp.getmInstance().getActivity();
        setupDagger();
    }

    private void setupDagger() {

        DaggerContactUsScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .contactUsScreenModule(new ContactUsScreenModule(this))
                .build()
                .inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Unlike the password screen, views are bound before the toolbar title is set.
        View userInfoView = inflater.inflate(R.layout.fragment_contact_us, container, false);
        initView(userInfoView);
        initToolbar();

        return userInfoView;
    }
    /**
     * setData must run before the emptiness checks below, because those checks decide which
     * pre-filled fields to lock.
     */
    private void initView(View contactUsFrgmnt) {
        etName= contactUsFrgmnt.findViewById(R.id.etName);
        etMobile= contactUsFrgmnt.findViewById(R.id.etMobile);
        etEmail= contactUsFrgmnt.findViewById(R.id.etEmail);
        etMessage= contactUsFrgmnt.findViewById(R.id.etMessage);
        btnSubmit= contactUsFrgmnt.findViewById(R.id.btnSubmit);
        llmain= contactUsFrgmnt.findViewById(R.id.frg_contactus_list_pl_layout);
        btnSubmit.setOnClickListener(this);
        setData();

        String name= etName.getText().toString().trim();
        String mobile=  etMobile.getText().toString().trim();
        String email=  etEmail.getText().toString().trim();

        // Example: when logged in with empty name preferences, the field holds " ", which trims to
        // "" and stays editable; with first name "Ann" and an empty last name it holds "Ann ",
        // which is non-empty and gets locked.
        if(!name.isEmpty()){
            etName.setEnabled(false);
        }if(!mobile.isEmpty()){
            etMobile.setEnabled(false);
        }if( !email.isEmpty()){
            etEmail.setEnabled(false);
        }


    }

    /**
     * Only fills fields when IS_LOGIN is true; otherwise they keep their layout defaults and
     * remain editable.
     */
    private void setData() {
        if (Preferences.readBoolean(activity, "IS_LOGIN", false)) {


            etName.setText(Preferences.readString(activity,"FIRST_NAME","") +" "
                    +Preferences.readString(activity,"LAST_NAME",""));
            etEmail.setText(Preferences.readString(activity,"USER_EMAIL_ID",""));
            etMobile.setText(Preferences.readString(activity,"USER_PHONE_NO",""));
        }


    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL){
            Log.d("Returned","Returned");
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if(v.getId()==R.id.btnSubmit) {
            doContactUs();
        }
    }

    private void initToolbar() {
        ((MainActivity)activity).setUpToolbar(activity.getString(R.string.contact_us),false);
    }
    /**
     * Here the dialog is created only on the connected branch; the keyboard is hidden before the
     * request so it does not cover the result Snackbar.
     */
    private void doContactUs() {
        if(isValidAll()) {
            if (!InternetConnection.checkConnection(activity)) {
                Utility.showSettingsAlert(activity);
            } else {
                pDialog = new ProgressDialog(activity);
                pDialog.setMessage(getString(R.string.string_getting_json_title));
                pDialog.setCancelable(false);
                pDialog.show();
                Utils.hideKeyboard(activity);
                mainPresenter.doContactUs(etName.getText().toString().trim(),
                        etMobile.getText().toString().trim(),
                        etEmail.getText().toString().trim(),
                        etMessage.getText().toString().trim(),
                        Constans.VENDOR_ID
                );
            }
        }
    }

    /**
     * Returns true only when every check passes. The first failing field gets the error and focus.
     * Empty or failing name, email and message fields are also cleared, so an invalid email is
     * erased rather than left for editing. Mobile numbers are checked by trimmed length only, 10
     * to 15 characters: "12345" fails, while "+1 555 123 4567", with 15 characters, passes.
     */
    private boolean isValidAll() {
        String name =etName.getText().toString().trim();
        String mobile =etMobile.getText().toString().trim();
        String email =etEmail.getText().toString().trim();
        String message =etMessage.getText().toString().trim();
        if (name.equals("")) {
            etName.setText("");
            etName.setError(getString(R.string.enter_name));
            etName.requestFocus();
        } else if (mobile.isEmpty()) {

            etMobile.setError(getString(R.string.please_enter_phone));
            etMobile.requestFocus();
        } else if (mobile.length() < 10) {
            etMobile.setError(getString(R.string.enter_valid_mobile));
            etMobile.requestFocus();
        } else if (mobile.length() > 15) {
            etMobile.setError(getString(R.string.enter_valid_mobile));
            etMobile.requestFocus();
        }else if (email.equals("")) {
            etEmail.setText("");
            etEmail.setError(getString(R.string.enter_email));
            etEmail.requestFocus();
        } else if (!Validation.isValidEmailAddress(email)) {
            etEmail.setText("");
            etEmail.setError(getString(R.string.enter_valid_email));
            etEmail.requestFocus();
        } else if(message.equals("") ) {
            etMessage.setText("");
            etMessage.setError(getString(R.string.enter_message));
            etMessage.requestFocus();
        }else {
            return true;
        }

        return false;
    }

    /**
     * Both branches show the server message in a Snackbar. Success clears only the message field,
     * so the locked contact details stay for the next message; a null response just closes the
     * dialog.
     */
    @Override
    public void showContactUsReponse(ResponseBase responseBase) {
        if (pDialog.isShowing())
            pDialog.dismiss();
        if (responseBase != null) {
            if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
                Snackbar.make(llmain,responseBase.getResponsedata().getMessage(), Snackbar.LENGTH_LONG).show();
                etMessage.setText("");
            }else {
                Snackbar.make(llmain,responseBase.getResponsedata().getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Any failure reported by the presenter is shown as given, and all typed fields are kept for a
     * retry.
     */
    @Override
    public void showError(String message) {

        if (pDialog.isShowing())
            pDialog.dismiss();
        Snackbar.make(llmain,message, Snackbar.LENGTH_LONG).show();
    }
}

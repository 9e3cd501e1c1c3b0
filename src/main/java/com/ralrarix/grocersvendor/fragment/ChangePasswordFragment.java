/*
 * Lets a logged-in user change their password. On a save click it checks the old, new and
 * confirmation fields locally, then hands four values to the injected presenter: the email stored
 * under USER_EMAIL_ID, the trimmed old and new passwords, and the stored USER_ID. The presenter
 * answers through showChangePasswordReponse or showError, and both close the blocking progress
 * dialog before showing the outcome. onCreate must run before onCreateView because it sets the
 * activity field that Dagger setup, the toolbar and the preference reads rely on.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.models.register.ResponseBase;
import com.ralrarix.grocersvendor.mvp.changepassword.ChangePasswordScreenContract;
import com.ralrarix.grocersvendor.mvp.changepassword.ChangePasswordScreenModule;
import com.ralrarix.grocersvendor.mvp.changepassword.ChangePasswordScreenPresenter;
import com.ralrarix.grocersvendor.mvp.changepassword.DaggerChangePasswordScreenComponent;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

public  class ChangePasswordFragment extends BaseFragment implements View.OnClickListener  ,ChangePasswordScreenContract.View{


    /**
     * Host activity, fetched from the application singleton in onCreate; preference reads,
     * dialogs, toasts and the toolbar cast all go through it.
     */
    private Activity activity;
    /**
     * Built again on each save attempt that passes validation, and shown only when a connection
     * exists; both result callbacks dismiss it only if it is still showing.
     */
    private ProgressDialog pDialog;
    private EditText edtOldPassword,edtNewPassword,edtConfPassword;

    private Button btnSaveChangePassword;
    /**
     * Read once in initView from USER_ID with an empty-string default, so a later change to that
     * preference is not seen until the view is created again.
     */
    private String userId;
    private RelativeLayout rlMainView;
    /**
     * Minimum gap in milliseconds between accepted clicks, measured with
     * SystemClock.elapsedRealtime().
     */
    private static int MAX_CLICK_INTERVAL=500;
    /**
     * Time of the last accepted click; rejected clicks do not update it.
     */
    private long mLastClickTime = 0;

    /**
     * Package-visible so the members injector in this package can assign it; it stays null until
     * setupDagger has run.
     */
    @Inject
    ChangePasswordScreenPresenter mainPresenter;

    /**
     * The activity must be fetched before setupDagger, which casts its application context to
     * GrocersApp to reach the network component; the static Utils.curFragment is also pointed at
     * this fragment.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity= GrocersApp.getmInstance().getActivity();
        Utils.curFragment=this;

        setupDagger();
    }

    /**
     * Builds a component from the app's net component and a module wrapping this fragment as the
     * contract view, then injects mainPresenter; this must finish before any click reaches
     * changePassword.
     */
    private void setupDagger() {
        DaggerChangePasswordScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .changePasswordScreenModule(new ChangePasswordScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The toolbar title is set before the views are bound; initView wires the save button to
        // onClick.
        View changePasswordView = inflater.inflate(R.layout.change_password_fragment_new, container, false);
        initToolbar();
        initView(changePasswordView);
        return changePasswordView;
    }

    private void initView(View cpFrgmnt) {
        edtOldPassword           =  cpFrgmnt.findViewById(R.id.edt_old_password);
        edtNewPassword           =  cpFrgmnt.findViewById(R.id.edt_new_password);
        edtConfPassword          =  cpFrgmnt.findViewById(R.id.edt_conf_password);
        rlMainView=cpFrgmnt.findViewById(R.id.mainView);
        btnSaveChangePassword=cpFrgmnt.findViewById(R.id.frg_chng_pass_bt_save);
        btnSaveChangePassword.setOnClickListener(this);
        userId= Preferences.readString(activity,"USER_ID","");
    }

    @Override
    public void onClick(View v) {

        // Debounce example: an accepted click at 10,000 ms followed by one at 10,300 ms is ignored
        // (300 < 500); one at 10,600 ms is accepted, since the stored time is still 10,000.
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if(v.getId()==R.id.frg_chng_pass_bt_save) {
            changePassword();
        }
    }

    /**
     * Invalid input stops everything here. The dialog is built before the connectivity check but
     * shown only on the connected branch, so without a connection the settings alert appears and
     * no request is sent. The email is read from preferences at click time, while userId was
     * cached when the view was created.
     */
    private void changePassword() {
        if (isValidAll()) {

            pDialog = new ProgressDialog(activity);
            pDialog.setMessage(getString(R.string.string_getting_json_title));
            pDialog.setCancelable(false);

            if (!InternetConnection.checkConnection(activity)) {
                Utility.showSettingsAlert(activity);
            } else {
                pDialog.show();
                mainPresenter.getChangePasswordList(  Preferences.readString(activity,"USER_EMAIL_ID",""),
                                                                    edtOldPassword.getText().toString().trim(),
                                                                    edtNewPassword.getText().toString().trim(),
                                                                    userId);

            }

        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets the error text and
     * focus. Values are trimmed first, so a field holding only spaces counts as empty. Example:
     * old "a", new "abc" and confirm "abd" pass the empty checks but fail the match, so the error
     * lands on the new-password field and false is returned.
     */
    private boolean isValidAll() {
        boolean status = false;

        String oldPassword =edtOldPassword.getText().toString().trim();
        String newPassword =edtNewPassword.getText().toString().trim();
        String confPassword =edtConfPassword.getText().toString().trim();
        if (oldPassword.equals("")) {

            edtOldPassword.setError(getString(R.string.Please_enter_old_password));
            edtOldPassword.requestFocus();
        } else if (newPassword.equals("")) {

            edtNewPassword.setError(getString(R.string.Please_enter_new_password));
            edtNewPassword.requestFocus();
        } else if (confPassword.equals("")) {

            edtConfPassword.setError(getString(R.string.Please_enter_confirm_password));
            edtConfPassword.requestFocus();
        } else if (!confPassword.equals(newPassword)) {
            edtNewPassword.setError(getString(R.string.passwrod_not_match));
            edtNewPassword.requestFocus();
        } else {
            status = true;
        }
        return status;

    }

    /**
     * The dialog is dismissed first so it closes on every outcome, and a null response shows
     * nothing further. On Constans.SUCCESS_RESPONSE_CODE the keyboard is hidden, all three fields
     * are cleared and the server message appears in a Snackbar. Any other code shows that message
     * in a short Toast and leaves the entries in place.
     */
    @Override
    public void showChangePasswordReponse(ResponseBase responseBase) {
        if (pDialog.isShowing())
            pDialog.dismiss();
        if (responseBase != null) {
            if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
                Utils.hideKeyboard(getActivity());
                edtOldPassword .setText("");
                edtNewPassword  .setText("");
                edtConfPassword .setText("");

                Snackbar.make(rlMainView,responseBase.getResponsedata().getMessage(), Snackbar.LENGTH_LONG).show();


            }else {
                // Concatenating with "" turns a null message into the text "null" rather than
                // passing null to the Toast.
                Toast.makeText(activity,""+responseBase.getResponsedata().getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Network or presenter failures arrive here; the typed passwords are kept so the user can
     * retry.
     */
    @Override
    public void showError(String message) {
        if (pDialog.isShowing())
            pDialog.dismiss();
        Snackbar.make(rlMainView,message, Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void onHiddenChanged(boolean isVisisble) {
        super.onHiddenChanged(isVisisble);
        if(!isVisisble) {
            setHasOptionsMenu(false);
            initToolbar();
            Utils.curFragment=this;

        }
    }
    /**
     * Casts the host to MainActivity, so this fragment only works inside that activity.
     */
    private void initToolbar() {
        ((MainActivity)activity).setUpToolbar(activity.getString(R.string.str_change_password),false);
    }


}

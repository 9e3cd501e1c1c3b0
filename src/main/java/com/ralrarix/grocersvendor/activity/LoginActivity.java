/*
 * LoginActivity signs a user in by email and password, Facebook or Google, or lets them skip
 * sign-in and go straight to MainActivity. onCreate builds the Dagger component that injects the
 * presenter, wires the click handlers, fetches the FCM token, checks location permission and
 * connects a GoogleApiClient. Each sign-in path shows a progress dialog and, when online, calls
 * mainPresenter.loginUser or socialLogin. The presenter answers through showLoginReponse or
 * showError, which dismiss the dialog and then either store the user's profile in Preferences and
 * leave the screen, or show the server message. Results from the social sign-in screens come back
 * through onActivityResult, which passes Google results to handleSignInResult and forwards every
 * result to the Facebook CallbackManager.
 */
package com.ralrarix.grocersvendor.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.login.LoginResponse;
import com.ralrarix.grocersvendor.mvp.login.DaggerLoginScreenComponent;
import com.ralrarix.grocersvendor.mvp.login.LoginScreenContract;
import com.ralrarix.grocersvendor.mvp.login.LoginScreenModule;
import com.ralrarix.grocersvendor.mvp.login.LoginScreenPresenter;
import com.ralrarix.grocersvendor.services.CurrentLocation;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;
import com.ralrarix.grocersvendor.util.Validation;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, LoginScreenContract.View,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


  private Button btnRegister,btLogin;
  private TextView tvSkip;
  private EditText edtEmail, edt_password;
  Button btnGoogleLogin, btnFBLogin;
  private RelativeLayout rlConnectWith;
  private LinearLayout llSocialLogin, rlMainView;
  TextView txtForgotPassword;

  private GoogleApiClient googleApiClient;
  /**
   * Request code for the Google sign-in intent; onActivityResult compares the returned requestCode
   * with it to recognise the Google result.
   */
  private static final int RC_SIGN_IN = 0;
  /**
   * Shared progress dialog. The email login replaces it with a new instance, while the social
   * flows reuse the current one; showLoginReponse and showError dismiss whichever instance is
   * current.
   */
  private ProgressDialog pDialog;
  /**
   * FCM token set asynchronously by the task started in initComponenet. It stays null until that
   * task succeeds, so a login sent earlier passes null.
   */
  private String devicetoken;
  private String deviceId;
  /**
   * Set by setUpDagger during onCreate, so it is present before any click handler can call it.
   */
  @Inject
  LoginScreenPresenter mainPresenter;

  /**
   * Elapsed-realtime timestamp of the last accepted click, used by onClick's one-second debounce.
   */
  private long mLastClickTime = 0;
  // FACEBOOK
  private CallbackManager manager;
  /**
   * Filled by displayMessage and read inside the Graph callback. Neither field is reset, so a
   * value from an earlier Facebook attempt stays until it is overwritten.
   */
  private  String profilePic = "", socilaEmail = "" ;


  /**
   * The order matters. The CallbackManager must exist before the Facebook button registers
   * callbacks on it, Firebase must be initialised before initComponenet asks FirebaseMessaging for
   * a token, the layout must be set before the findViewById calls, and injection must run before
   * any click reaches mainPresenter.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    manager = CallbackManager.Factory.create();
    FirebaseApp.initializeApp(this);
    setContentView(R.layout.activity_login_new);
    setUpDagger();
    initComponenet();
    Utils.hashkeys(this);
  }

  private void setUpDagger() {
    DaggerLoginScreenComponent.builder()
        .netComponent(((GrocersApp) getApplicationContext()).getNetComponent())
        .loginScreenModule(new LoginScreenModule(this))
        .build().inject(this);
  }

  /**
   * Initialise the instances of component
   */
  private void initComponenet() {


    // Installs a process-wide default handler that replaces any earlier one. An uncaught exception
    // on any thread is logged, then SomethingWentWrongActivity is started and the process exits
    // with status 2.
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
      @Override
      public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("Alert","Lets See if it Works !!!", throwable);
        Intent intent = new Intent(LoginActivity.this,SomethingWentWrongActivity.class);
        startActivity(intent);
        System.exit(2);
      }
    });


    // On devices whose manufacturer matches one of the listed names (case-insensitive), the user
    // is offered the notification and auto-start prompt.
    final String manufacturer = Build.MANUFACTURER;
    if(manufacturer.equalsIgnoreCase("xiaomi") ||
        manufacturer.equalsIgnoreCase("oppo") ||
        manufacturer.equalsIgnoreCase("vivo") ||
        manufacturer.equalsIgnoreCase("Letv") ||
        manufacturer.equalsIgnoreCase("Honor")){
      notificationPopUp();
    }

    deviceId = Utils.getDeviceID(this);
    // Asynchronous: the listener runs later on completion. On failure devicetoken keeps its
    // previous value.
    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
      if (!task.isSuccessful()) {
        return;
      }
      // Get the FCM registration token
      devicetoken = task.getResult();
    });
    tvSkip = (TextView) findViewById(R.id.act_login_tv_skip);
    llSocialLogin  = (LinearLayout) findViewById(R.id.social_login);
    btLogin = (AppCompatButton) findViewById(R.id.act_login_bt_login);
    btnRegister = (Button) findViewById(R.id.act_login_btn_register);
    txtForgotPassword = (TextView) findViewById(R.id.act_login_tv_forgot_password);
    rlConnectWith = (RelativeLayout) findViewById(R.id.rlConnectWith);
    btnGoogleLogin = (Button) findViewById(R.id.btnGoogleLogin);
    btnFBLogin = (Button) findViewById(R.id.btnFBLogin);
    rlMainView = (LinearLayout) findViewById(R.id.activity_main);
    edtEmail = (EditText) findViewById(R.id.edt_email);
    edt_password = (EditText) findViewById(R.id.edt_password);
    // Initial dialog instance, so the social sign-in flows have a dialog to show before any email
    // login replaces it.
    pDialog = new ProgressDialog(this);

    txtForgotPassword.setOnClickListener(this);
    btnRegister.setOnClickListener(this);
    btLogin.setOnClickListener(this);
    tvSkip.setOnClickListener(this);
    btnGoogleLogin.setOnClickListener(this);
    btnFBLogin.setOnClickListener(this);

    // Starts the location service or asks for permission, then builds and connects the Google
    // client that signIn needs.
    setPermision();
    initGoogle();

     // When this flag is set, the skip option is hidden, and on a successful login
     // showLoginReponse only finishes instead of opening MainActivity.
     if(Preferences.readBoolean(LoginActivity.this, "IS_LOGIN_FROM_FAV_UNFAV", false))
      tvSkip.setVisibility(View.GONE);
    else
      tvSkip.setVisibility(View.VISIBLE);

    llSocialLogin.setVisibility(View.VISIBLE);
    rlConnectWith.setVisibility(View.VISIBLE);
  }


  /**
   * Shown only when the stored notification preference is not "1". Choosing yes calls
   * Utils.addAutoStartup; neither button writes that preference here, so the prompt returns on the
   * next launch.
   */
  private void notificationPopUp(){

    if(!GrocersApp.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_notificationEnabled),"").equalsIgnoreCase("1")){
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle(getResources().getString(R.string.app_name));

        builder.setMessage(getResources().getString(R.string.str_permission_notification));

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            Utils.addAutoStartup(LoginActivity.this);
            dialog.dismiss();
          }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }
  }



  /**
   * Requests the email scope. enableAutoManage ties the client's connect and disconnect to this
   * activity's lifecycle and reports failures to onConnectionFailed.
   */
  public void initGoogle() {
    GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .build();

    googleApiClient = new GoogleApiClient.Builder(this)
        .enableAutoManage(this, this)
        .addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
    googleApiClient.connect();
  }

  /**
   * Set location set_permission
   */
  private void setPermision() {
    // Only on API 23 and above: if both coarse and fine location are granted the CurrentLocation
    // service starts at once, otherwise Utils.checkPermitionCameraGaller is called. Below API 23
    // nothing happens here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
          && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        startService(new Intent(getApplicationContext(), CurrentLocation.class));
      } else {
        Utils.checkPermitionCameraGaller(this);
      }
    }
  }

  @Override
  public void onClick(View v) {
    Utility.hideKeyboard(this);
    // Debounce: a click within 1000 ms of the last accepted one is dropped. For example, with the
    // last click at 5000 ms, a click at 5600 ms gives 600 < 1000 and is ignored, while one at 6100
    // ms is accepted. The keyboard is hidden even for dropped clicks.
    if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
      return;
    }
    mLastClickTime = SystemClock.elapsedRealtime();
    switch (v.getId()) {
      case R.id.act_login_tv_forgot_password:
        startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));

        break;
      case R.id.act_login_btn_register:

        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        break;
      case R.id.act_login_bt_login:
        // Order: validate fields, then check connectivity, and only then show the dialog and send
        // the trimmed email and password with the device id, FCM token and vendor id.
        if (isValidAll()) {
          if (!InternetConnection.checkConnection(LoginActivity.this)) {
            Utility.showSettingsAlert(LoginActivity.this);
          } else {
            // A new non-cancelable dialog replaces pDialog, so showLoginReponse and showError
            // dismiss this instance.
            pDialog = new ProgressDialog(LoginActivity.this);
            pDialog.setMessage(getString(R.string.please_wait));
            pDialog.setCancelable(false);
            pDialog.show();
            mainPresenter.loginUser(edtEmail.getText().toString().trim(), edt_password.getText().toString().trim(),
                "0", deviceId, "a", devicetoken, Constans.VENDOR_ID);
          }
        }
        break;
    case R.id.act_login_tv_skip:
          // Skip marks the session as logged out and skipped and turns off the show-map flag. It
          // then opens MainActivity with NEW_TASK and CLEAR_TOP and finishes this screen.
          Preferences.writeBoolean(LoginActivity.this, "IS_LOGOUT", true);
          GrocersApp.getmInstance().savePreferenceDataBoolean(getString(R.string.preferances_show_map), false);
          Preferences.writeBoolean(LoginActivity.this, "SKIP", true);

          Intent intent = new Intent(LoginActivity.this, MainActivity.class);
          intent.putExtra("INTENT_FROM_SETTING", getString(R.string.val_no));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(intent);

          finish();
      break;
      case R.id.btnFBLogin://face book login
        Utility.hideKeyboard(this);
        if (!InternetConnection.checkConnection(LoginActivity.this)) {
          Utility.showSettingsAlert(LoginActivity.this);
        } else {
          // Starts the Facebook login screen. Its result reaches the callback registered below
          // only after onActivityResult forwards it to manager. The callback is registered again
          // on every accepted click.
          LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
          LoginManager.getInstance().registerCallback(manager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
              displayMessage(loginResult);
            }

            @Override
            public void onCancel() {
              Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_cancel), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException exception) {
              Log.d("FbError", "" + exception.getMessage());
              Toast.makeText(LoginActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
          });
        }
        break;
      case R.id.btnGoogleLogin://google login
        if (!InternetConnection.checkConnection(LoginActivity.this)) {
          Utility.showSettingsAlert(LoginActivity.this);
        } else {
          // Clears the cached default account, so the Google sign-in intent asks the user to pick
          // an account instead of reusing the last one.
          googleApiClient.clearDefaultAccountAndReconnect();
          signIn();
        }
        break;
    }
  }

  private void signIn() {
    // The result returns through onActivityResult under RC_SIGN_IN.
    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
    startActivityForResult(signInIntent, RC_SIGN_IN);
  }

  /**
   * Required by GoogleApiClient.ConnectionCallbacks; this and the next two connection callbacks
   * are empty, so connection changes are not acted on.
   */
  @Override
  public void onConnected(Bundle bundle) {

  }

  @Override
  public void onConnectionSuspended(int i) {

  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {

  }

  /**
   * Access the Facebook user data
   */
  private void displayMessage(final LoginResult loginResult) {
    // Reads the cached Facebook profile for a 200x200 picture URI, then asks the Graph API for the
    // current user. The callback prefers the profile's first name, last name and id, and falls
    // back to the Graph fields. It sends login type "1", with the Facebook id in the fbtoken slot.
    final Profile profile = Profile.getCurrentProfile();
    if(profile != null ){
      if (profile.getProfilePictureUri(200, 200).toString() != null) {
        profilePic = profile.getProfilePictureUri(200, 200).toString();
      }
    }
    GraphRequest request = GraphRequest.newMeRequest(
            loginResult.getAccessToken(),
            new GraphRequest.GraphJSONObjectCallback() {
              @Override
              public void onCompleted(
                      JSONObject object,
                      GraphResponse response) {
                // A null object means the Graph request returned no data; nothing is shown or sent
                // in that case.
                if (object == null) {
                  return;
                }
                try {
                  String name = object.getString("name");
                  if (object.has("email"))
                    if (object.getString("email") != null)
                      socilaEmail = object.getString("email");

                  String fn, ln;
                  if (profile != null && profile.getFirstName() != null && !profile.getFirstName().isEmpty()) {
                    fn = profile.getFirstName();
                  } else if (name != null && !name.isEmpty()) {
                    // Fallback split on spaces: with no profile, the name "Ann Lee Ray" gives
                    // first name "Ann" and, below, last name "Lee"; a single-word name gives an
                    // empty last name.
                    fn = name.split(" ")[0];
                  } else {
                    fn = "";
                  }

                  if (profile != null && profile.getLastName() != null && !profile.getLastName().isEmpty()) {
                    ln = profile.getLastName();
                  } else if (name != null && !name.isEmpty()) {
                    String[] nameParts = name.split(" ");
                    ln = nameParts.length > 1 ? nameParts[1] : "";
                  } else {
                    ln = "";
                  }

                  String id;
                  if (profile != null && profile.getId() != null && !profile.getId().isEmpty()) {
                    id = profile.getId();
                  } else {
                    id  = object.getString("id");
                  }

                  pDialog.setMessage(getString(R.string.please_wait));
                  pDialog.show();
                  socialLoginService( fn, socilaEmail, "", "1",
                      id, "", deviceId, devicetoken, "a", profilePic, ln);
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            });
    Bundle parameters = new Bundle();
    // Limits the Graph response to these fields; only id, name and email are read in the callback.
    parameters.putString("fields", "id,name,email,gender,picture,birthday");
    request.setParameters(parameters);
    request.executeAsync();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the Google request code is handled here, but every result is also passed to the
    // Facebook manager below, which picks out its own.
    if (requestCode == RC_SIGN_IN) {
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      if (result != null) {
        handleSignInResult(result);
      } else {
        Toast.makeText(this, R.string.login_successfully, Toast.LENGTH_SHORT).show();
      }
    }
    // FACEBOOK
    manager.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      // Matches request code 1050. Granted: the location service starts. Denied or empty result: a
      // Snackbar offers a Settings action that opens this app's details page.
      case 1050:
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Start the location service
          startService(new Intent(getApplicationContext(), CurrentLocation.class));
        } else {
          Snackbar snackbar = Snackbar.make(rlMainView, getResources().getString(R.string.please_allow_location_permission), Snackbar.LENGTH_LONG);
          snackbar.setAction("Settings", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              Uri uri = Uri.fromParts("package", getPackageName(), null);
              intent.setData(uri);
              startActivity(intent);
            }
          }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
        }
        break;
    }
  }

  /**
   * Check validations
   */
  private boolean isValidAll() {
    String email = edtEmail.getText().toString().trim();
    String psw = edt_password.getText().toString().trim();
    boolean validData = true;
    if (email.equals("")) {
      // Clears input that was only whitespace, since the trimmed value was empty.
      edtEmail.setText("");
      edtEmail.setError(getString(R.string.enter_email));
      edtEmail.requestFocus();
      validData = false;

    } else if (!Validation.isValidEmailAddress(email)) {
      edtEmail.setError(getString(R.string.val_enter_valid_email));
      edtEmail.requestFocus();
      validData = false;
    } else if (psw.equals("")) {
      edt_password.setText("");
      edt_password.setError(getString(R.string.enter_password));
      edt_password.requestFocus();
      validData = false;
    }
    return validData;

  }


  // Google Login
  private void handleSignInResult(GoogleSignInResult result) {
    if (result != null) {
      Log.d("status: ", "" + result.getStatus());
      if (result.isSuccess()) {
        pDialog.setMessage(getString(R.string.please_wait));
        pDialog.show();
        GoogleSignInAccount acct = result.getSignInAccount();
        if (acct != null) {
          // String.valueOf turns a missing photo URI into the text "null".
          String personPhotoUrl = String.valueOf(acct.getPhotoUrl());
          String displayName = acct.getDisplayName();//ACTUAL full name
          String[] fullnameArr = displayName.split(" ");

          String fn;
          String ln;
          if (fullnameArr.length > 1) {
            fn = fullnameArr[0];//first name
            ln = fullnameArr[1]; //last name
          } else {
            fn = fullnameArr[0];//first name
            ln = ""; //last name
          }

          String email = acct.getEmail();
          String id = acct.getId();
          socialLoginService(fn, email, "", "2",
              "", id, deviceId, devicetoken, "a", personPhotoUrl, ln);
        }
      }
    } else {
      Toast.makeText(this, "" + getString(R.string.login_usuccessfully), Toast.LENGTH_SHORT).show();
    }
  }



  /**
   * When Utils.isOnline reports a connection, maps a null email to "" and forwards the names,
   * email, login type, Facebook or Google id, device id and token, and Constans.VENDOR_ID to the
   * presenter. When offline it only shows a toast.
   */
  private void socialLoginService(String fnm, String email, String phone, String loginType,
                                  String fbtoken, String gmailToken, String icedeviceId, String deviceToken,
                                  String devicetype, String img, String lstnm) {
    if (Utils.isOnline(LoginActivity.this, true)) {
      String phoneno = "";
      String emailId = "";

      if (email == null || email.isEmpty()) {
        emailId = "";
      } else {
        emailId = email;
      }

      if (phone == null || phone.isEmpty()) {
        phoneno = "";
      } else {
        phoneno = phone;
      }

      mainPresenter.socialLogin(fnm, lstnm, emailId,  "", loginType,  deviceId,  "a",  deviceToken, fbtoken,  gmailToken,  "",Constans.VENDOR_ID);
    } else {
      Toast.makeText(LoginActivity.this, "" + getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showLoginReponse(LoginResponse loginResponse) {
    if (pDialog.isShowing()) {
      pDialog.dismiss();
    }
    if (loginResponse != null) {

      if (loginResponse.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
          String lName = "";

        // Clears the skip marker and the old user id before the new values are written.
        Preferences.writeString(LoginActivity.this, "IS_SKIPED", "");
        Preferences.writeString(LoginActivity.this, "USER_ID", "");

        if(loginResponse.getResponsedata().getUserData().getLname() != null){
          lName = loginResponse.getResponsedata().getUserData().getLname();
        }
        Preferences.writeBoolean(LoginActivity.this, "IS_LOGIN", true);
        Preferences.writeBoolean(LoginActivity.this, "IS_LOGOUT", true);
        Preferences.writeString(LoginActivity.this, "USER_ID", loginResponse.getResponsedata().getUserData().getId());
        Preferences.writeString(LoginActivity.this, "MOBILE_VERIFY", loginResponse.getResponsedata().getUserData().getMobileVerify());
        Preferences.writeString(LoginActivity.this, "USER_EMAIL_ID", loginResponse.getResponsedata().getUserData().getEmail());
        // The display name is first name, a space, then last name; a null last name becomes ""
        // here, so "Ann" alone is stored as "Ann ".
        Preferences.writeString(LoginActivity.this, "USER_NAME", loginResponse.getResponsedata().getUserData().getFname() + " " + lName);
        Preferences.writeString(LoginActivity.this, "FIRST_NAME", loginResponse.getResponsedata().getUserData().getFname());
        Preferences.writeString(LoginActivity.this, "LAST_NAME", lName);
        Preferences.writeString(LoginActivity.this, "USER_PHONE_NO", loginResponse.getResponsedata().getUserData().getPhone());
        Preferences.writeString(LoginActivity.this, "PRODUCT_NUMBER_OF_QTY", loginResponse.getResponsedata().getUserData().getCart_item());
        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_notiFicationType),loginResponse.getResponsedata().getUserData().getNotification_status());
        Preferences.writeString(LoginActivity.this, "Login_type", loginResponse.getResponsedata().getUserData().getLoginType());
        Preferences.writeString(LoginActivity.this, "GST_NO", loginResponse.getResponsedata().getUserData().getUser_gst_number());
        GrocersApp.getmInstance().savePreferenceDataBoolean(getString(R.string.preferances_show_map), false);

        // When login was opened with the IS_LOGIN_FROM_FAV_UNFAV flag, finishing returns to the
        // caller; otherwise MainActivity opens as a fresh task.
        if(Preferences.readBoolean(LoginActivity.this, "IS_LOGIN_FROM_FAV_UNFAV", false)){
          finish();
        }else{
          Intent intent = new Intent(LoginActivity.this, MainActivity.class);
          intent.putExtra("INTENT_FROM_SETTING", getString(R.string.val_no));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(intent);
          finish();
        }
      } else {
        Log.d("showLoginReponse: ", "" + loginResponse.getResponsedata().getMessage());
        Snackbar.make(rlMainView,loginResponse.getResponsedata().getMessage(),
            Snackbar.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void showError(String errorResponse) {
    if (pDialog.isShowing()) {
      pDialog.dismiss();
    }
    Snackbar.make(rlMainView, errorResponse, Snackbar.LENGTH_SHORT).show();
  }

  /**
   * Passes touch events straight to the default handling.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    return super.dispatchTouchEvent(event);
  }

}

/*
 * Robolectric tests that drive the login, register, forgot-password and logout screens through
 * their real views. Each test builds its activity with setup(), types into the fields and clicks
 * the button, then waits for the asynchronous answer. It then checks what the screen shows or
 * opens next, the session values in Preferences, and the accounts in the server's store.
 */
package com.ralrarix.grocersvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralrarix.grocersvendor.activity.ForgotPasswordActivity;
import com.ralrarix.grocersvendor.activity.LoginActivity;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.activity.RegisterActivity;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.Preferences;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Email accounts from their screens against the stand-in server: log in, register, forgot
 * password, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTestBase {

    /**
     * Opens a fresh LoginActivity, fills both fields and presses login. The activity is returned
     * so the caller can wait for a message or for the next screen.
     */
    private LoginActivity fillLogin(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        click(login.findViewById(R.id.act_login_bt_login));
        return login;
    }

    @Test
    public void loginWithEmailOpensMainScreen() {
        // These credentials are expected to log in as user 1, shown as Demo User in the drawer
        // header.
        LoginActivity login = fillLogin("demo@example.com", "demo123");
        MainActivity main = next(login, MainActivity.class);
        assertTrue(Preferences.readBoolean(app(), "IS_LOGIN", false));
        assertEquals("1", Preferences.readString(app(), "USER_ID", ""));
        // A fresh login is expected to store the cart quantity as the string 0.
        assertEquals("0", Preferences.readString(app(), "PRODUCT_NUMBER_OF_QTY", ""));
        NavigationView drawer = main.findViewById(R.id.nav_view);
        assertEquals("Demo User", ((TextView) drawer.getHeaderView(0).findViewById(R.id.nav_header_name)).getText());
    }

    @Test
    public void wrongPasswordAndUnknownEmailAreRefused() {
        LoginActivity login = fillLogin("demo@example.com", "wrong");
        waitForText(login, "Incorrect password");
        settle();
        ((EditText) login.findViewById(R.id.edt_email)).setText("nobody@example.com");
        click(login.findViewById(R.id.act_login_bt_login));
        waitForText(login, "No account found with this email");
        // Neither refusal may start another screen or set IS_LOGIN, which must stay at its default
        // of false.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Preferences.readBoolean(app(), "IS_LOGIN", false));
    }

    @Test
    public void invalidEmailIsCheckedBeforeSending() {
        // The malformed email is flagged on the email field itself and no screen opens, so the
        // check runs before anything is sent.
        LoginActivity login = fillLogin("not-an-email", "demo123");
        assertEquals(login.getString(R.string.val_enter_valid_email),
                ((EditText) login.findViewById(R.id.edt_email)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Fills every register field with valid values and matching passwords, so only the email
     * decides the outcome.
     */
    private RegisterActivity fillRegister(String email) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.act_register_et_firstname)).setText("Ann");
        ((EditText) register.findViewById(R.id.act_register_et_lastname)).setText("Lee");
        ((EditText) register.findViewById(R.id.act_register_et_phone_number)).setText("5550123456");
        ((EditText) register.findViewById(R.id.act_register_et_email)).setText(email);
        ((EditText) register.findViewById(R.id.act_register_et_password)).setText("secret1");
        ((EditText) register.findViewById(R.id.act_register_et_retype_password)).setText("secret1");
        click(register.findViewById(R.id.act_register_bt_register));
        return register;
    }

    @Test
    public void registerThenLogIn() {
        RegisterActivity register = fillRegister("ann@example.com");
        // Success shows an AlertDialog, and its positive button is what moves the user on to the
        // login screen.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivity login = next(register, LoginActivity.class);
        // Checks the server's store as well as the UI, so the account is really created with the
        // typed first name before the new credentials are tried.
        assertEquals("Ann", server.store().userByEmail("ann@example.com").fname);
        ((EditText) login.findViewById(R.id.edt_email)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.edt_password)).setText("secret1");
        click(login.findViewById(R.id.act_login_bt_login));
        next(login, MainActivity.class);
    }

    @Test
    public void registerRefusesTakenEmail() {
        // Registering the email of the existing demo account must be refused with a message, and
        // no next screen may open.
        RegisterActivity register = fillRegister("demo@example.com");
        waitForText(register, "An account with this email already exists");
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsNewPasswordThatLogsIn() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // Waits until the screen shows its instructions before the form is used.
        waitForText(forgot, "we will send you a new password");
        ((EditText) forgot.findViewById(R.id.edt_email)).setText("nobody@example.com");
        click(forgot.findViewById(R.id.act_forgot_password_bt_submit));
        waitForText(forgot, "No account found with this email");
        ((EditText) forgot.findViewById(R.id.edt_email)).setText("demo@example.com");
        click(forgot.findViewById(R.id.act_forgot_password_bt_submit));
        next(forgot, LoginActivity.class);
        // Logs in with the password the server last issued for the demo account, which shows that
        // the reset password is accepted.
        LoginActivity login = fillLogin("demo@example.com", server.lastPassword("demo@example.com"));
        next(login, MainActivity.class);
    }

    @Test
    public void logoutFromDrawerReturnsToLogin() {
        login("1");
        // Set before MainActivity is built, so the activity's setup sees this value.
        Constans.VENDOR_COUNT = 2;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the stores' list stores the user again when it comes: let it land before logging out
        waitUntil(() -> !Preferences.readString(app(), "CURRENCY", "").isEmpty());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(main, LoginActivity.class);
        assertFalse(Preferences.readBoolean(app(), "IS_LOGIN", false));
        // USER_ID must read back as an empty string and not as the default x. Logout therefore
        // writes an empty value rather than removing the key, and IS_LOGIN must be false again.
        assertEquals("", Preferences.readString(app(), "USER_ID", "x"));
    }
}

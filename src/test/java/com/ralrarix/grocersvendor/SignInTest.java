/*
 * Exercises the sign-in paths: phone number with OTP for known and new numbers, completing a new
 * profile with or without a photo, Google and Facebook sign-in whose accounts come from system
 * properties, skipping as a guest, and the screen shown after an uncaught exception. Each test
 * builds the first activity with Robolectric, drives it by typing and clicking, follows next() to
 * the activity it started, and checks the server's store and the app's preferences. sendOtp and
 * enterOtp share the OTP flow, and newNumber combines them to leave a filled but unsaved profile
 * form.
 */
package com.ralrarix.grocersvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralrarix.grocersvendor.activity.CompleteProfileActivity;
import com.ralrarix.grocersvendor.activity.LoginActivity;
import com.ralrarix.grocersvendor.activity.LoginWithMobileActivity;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.activity.SomethingWentWrongActivity;
import com.ralrarix.grocersvendor.activity.SplashActivity;
import com.ralrarix.grocersvendor.activity.VerifyMobileOtpActivity;
import com.ralrarix.grocersvendor.util.Preferences;
import com.hbb20.CountryCodePicker;
import com.mukesh.OtpView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Permission;

import standin.Store;

/**
 * Mobile number + OTP, complete profile, Google and Facebook sign-in, guest, and the crash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    /**
     * The account properties decide what the Google and Facebook sign-ins return, so they are
     * cleared after every test.
     */
    @After
    public void forgetAccounts() {
        System.clearProperty("standin.google.account");
        System.clearProperty("standin.facebook.account");
    }

    /**
     * Sets the dial code to 1 so the OTP is recorded under +1, types the number and taps send; it
     * returns at once without waiting for the server or the OTP screen.
     */
    private LoginWithMobileActivity sendOtp(String phone) {
        LoginWithMobileActivity mobile = Robolectric.buildActivity(LoginWithMobileActivity.class).setup().get();
        ((CountryCodePicker) mobile.findViewById(R.id.etDialCode)).setCountryForPhoneCode(1);
        ((EditText) mobile.findViewById(R.id.etMobile)).setText(phone);
        click(mobile.findViewById(R.id.btnSendOtp));
        return mobile;
    }

    /**
     * Waits for the OTP screen started from the given activity, types the code and taps verify
     * once.
     */
    private VerifyMobileOtpActivity enterOtp(Activity from, String otp) {
        VerifyMobileOtpActivity verify = next(from, VerifyMobileOtpActivity.class);
        ((OtpView) verify.findViewById(R.id.otpView)).setText(otp);
        click(verify.findViewById(R.id.btnVerify));
        return verify;
    }

    @Test
    public void mobileOtpLogsInKnownNumber() {
        LoginWithMobileActivity mobile = sendOtp("5550100");
        VerifyMobileOtpActivity verify = next(mobile, VerifyMobileOtpActivity.class);
        String first = server.lastOtp("+1", "5550100");
        // Resend must record a different code; verifying with the newest logs the known number in
        // as user 1.
        click(verify.findViewById(R.id.tvResend));
        waitUntil(() -> !first.equals(server.lastOtp("+1", "5550100")));
        ((OtpView) verify.findViewById(R.id.otpView)).setText(server.lastOtp("+1", "5550100"));
        click(verify.findViewById(R.id.btnVerify));
        next(verify, MainActivity.class);
        assertEquals("1", Preferences.readString(app(), "USER_ID", ""));
        assertTrue(Preferences.readBoolean(app(), "IS_LOGIN", false));
    }

    @Test
    public void wrongOtpIsRefused() {
        LoginWithMobileActivity mobile = sendOtp("5550100");
        // sendOtp does not wait, so the recorded OTP is awaited before it is read to build a code
        // that cannot match.
        waitUntil(() -> server.lastOtp("+1", "5550100") != null);
        String otp = server.lastOtp("+1", "5550100");
        VerifyMobileOtpActivity verify = enterOtp(mobile, otp.equals("0000") ? "1111" : "0000");
        waitForText(verify, "Invalid OTP");
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void emptyOrShortNumberIsNotSent() {
        LoginWithMobileActivity mobile = sendOtp("");
        // Empty and three-digit numbers are stopped on the device with different toasts; neither
        // reaches the server or opens the OTP screen.
        assertEquals(mobile.getString(R.string.str_enter_mobile_number), ShadowToast.getTextOfLatestToast());
        ((EditText) mobile.findViewById(R.id.etMobile)).setText("555");
        click(mobile.findViewById(R.id.btnSendOtp));
        assertEquals(mobile.getString(R.string.str_mobile_6_digit_valid), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastOtp("+1", "555"));
        assertNull(shadowOf(mobile).getNextStartedActivity());
    }

    private CompleteProfileActivity newNumber(String phone) {
        LoginWithMobileActivity mobile = sendOtp(phone);
        // The empty code only serves to reach the verify screen, so verify is tapped once with
        // nothing typed; the real code is then typed and verify tapped again.
        VerifyMobileOtpActivity verify = enterOtp(mobile, "");
        ((OtpView) verify.findViewById(R.id.otpView)).setText(server.lastOtp("+1", phone));
        click(verify.findViewById(R.id.btnVerify));
        CompleteProfileActivity profile = next(verify, CompleteProfileActivity.class);
        // A new number verifies but is not logged in until the profile is saved.
        assertFalse(Preferences.readBoolean(app(), "IS_LOGIN", false));
        ((EditText) profile.findViewById(R.id.etFirstName)).setText("Raj");
        ((EditText) profile.findViewById(R.id.etLastName)).setText("Kumar");
        ((EditText) profile.findViewById(R.id.etEmail)).setText("raj@example.com");
        return profile;
    }

    @Test
    public void firstOtpLoginCompletesProfile() {
        CompleteProfileActivity profile = newNumber("5550111");
        click(profile.findViewById(R.id.btnSave));
        next(profile, MainActivity.class);
        assertTrue(Preferences.readBoolean(app(), "IS_LOGIN", false));
        Store.User user = server.store().userByEmail("raj@example.com");
        assertEquals("Kumar", user.lname);
        // No photo was picked, so the stored image name is empty.
        assertEquals("", user.profileimage);
    }

    @Test
    public void completeProfileSendsThePickedPhoto() throws IOException {
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // The property makes the photo picker return this temporary file; it is cleared at the end
        // of the test.
        System.setProperty("standin.imagepicker.file", photo.getAbsolutePath());
        CompleteProfileActivity profile = newNumber("5550122");
        click(profile.findViewById(R.id.ivEditProfile1));
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pick.getData()));
        click(profile.findViewById(R.id.btnSave));
        next(profile, MainActivity.class);
        String url = Preferences.readString(app(), "PROFILE_IMAGE", "");
        // The preference holds a full URL: the local server's address followed by the image name
        // the store saved.
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        assertTrue(url, url.endsWith(server.store().userByEmail("raj@example.com").profileimage));
        System.clearProperty("standin.imagepicker.file");
    }

    @Test
    public void googleSignInRegistersThenLogsIn() {
        // The property gives an id, a name and an email separated by bars; the id becomes the
        // user's Google token id and the email finds the new user.
        System.setProperty("standin.google.account", "g-100|Ann Lee|ann@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btnGoogleLogin));
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // Robolectric does not run the sign-in activity, so its OK result is delivered by hand.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        next(login, MainActivity.class);
        Store.User user = server.store().userByEmail("ann@example.com");
        assertEquals("g-100", user.gmail_token_id);
        assertEquals(user.id, Preferences.readString(app(), "USER_ID", ""));
    }

    @Test
    public void cancelledGoogleSignInStaysOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btnGoogleLogin));
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        // Drains every started intent; none may name an explicit component, so no screen of the
        // app opened after the cancel.
        for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        assertFalse(Preferences.readBoolean(app(), "IS_LOGIN", false));
    }

    @Test
    public void facebookSignInLogsInAndCancelIsTold() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btnFBLogin));
        // Without the property the Facebook login ends as cancelled and a toast says so; once it
        // is set, the next tap logs in.
        waitUntil(() -> login.getString(R.string.login_cancel).equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("standin.facebook.account", "fb-7|Bo Chan|bo@example.com");
        click(login.findViewById(R.id.btnFBLogin));
        next(login, MainActivity.class);
        assertEquals("fb-7", server.store().userByEmail("bo@example.com").facebook_token_id);
    }

    @Test
    public void skipOpensMainScreenAsGuest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.act_login_tv_skip));
        next(login, MainActivity.class);
        // Skipping stores the guest flag and no user id; a later splash start goes straight to the
        // main screen, and by then a device id has been stored.
        assertTrue(Preferences.readBoolean(app(), "SKIP", false));
        assertEquals("", Preferences.readString(app(), "USER_ID", ""));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotEquals("", Preferences.readString(app(), "DEVICE_ID", ""));
        next(splash, MainActivity.class);
    }

    @Test
    @SuppressWarnings("removal")
    public void crashShowsSomethingWentWrongThenRestartsAtSplash() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The uncaught-exception handler ends the process; this security manager turns that exit
        // into a SecurityException carrying the status, so the test JVM survives and can check it
        // was 2. checkPermission is empty so every other check passes, including restoring the
        // previous manager.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // The default handler is called directly with a new exception instead of letting a
            // thread crash.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
        } catch (SecurityException expected) {
            assertEquals("exit 2", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Before exiting, the handler started the crash screen from the login screen; its
        // try-again row restarts the app at splash.
        SomethingWentWrongActivity crash = next(login, SomethingWentWrongActivity.class);
        click(crash.findViewById(R.id.llTryAgain));
        next(crash, SplashActivity.class);
    }
}

/*
 * Drives the app's account screens end to end under Robolectric: each test logs a user in or stays
 * a guest, builds MainActivity through open(), picks a drawer item, types into views and clicks,
 * then checks what the screens show, what the server's store holds and what the app's preferences
 * hold. The controller field keeps the latest main screen so a test can pause and resume it while
 * another activity is on top. open() sets the Constans vendor fields on every call, and
 * resetLocale undoes the JVM-wide locale and image-picker property after each test.
 */
package com.ralrarix.grocersvendor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.activity.ChangeMobileActivity;
import com.ralrarix.grocersvendor.activity.ChangeMobileOtpActivity;
import com.ralrarix.grocersvendor.activity.LoginActivity;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.activity.SplashActivity;
import com.ralrarix.grocersvendor.fcm.MyFireBaseMessagingServiceNew;
import com.ralrarix.grocersvendor.fragment.LanguageFragment;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.hbb20.CountryCodePicker;
import com.mukesh.OtpView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Profile, change mobile and password, settings, language, contact and about us, rate and update,
 * push notifications: from their screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {

    /**
     * Controller of the MainActivity most recently built by open(); a test uses it to take that
     * screen through pause, stop, restart and resume around other activities.
     */
    private ActivityController<MainActivity> controller;

    /**
     * The language test changes the default locale and the photo tests point the image picker at a
     * temporary file; both are JVM-wide, so they are restored here before the next test runs.
     */
    @After
    public void resetLocale() {
        Locale.setDefault(Locale.US);
        System.clearProperty("standin.imagepicker.file");
    }

    /**
     * The main screen of a user (or of a guest for null) once its home, the stores' list, has loaded
     * (its reply rewrites the stored user), with a drawer item opened.
     */
    private MainActivity open(String userId, int item) {
        // The vendor id and count are static and read by the screens, so they are set before the
        // activity is built.
        Constans.VENDOR_ID = "1";
        Constans.VENDOR_COUNT = 2;
        if (userId != null) {
            login(userId);
        }
        // CURRENCY is blanked first so the wait below ends only when this launch's home reply has
        // written it, not on a value left by an earlier open() in the same test.
        Preferences.writeString(app(), "CURRENCY", "");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitUntil(() -> !Preferences.readString(app(), "CURRENCY", "").isEmpty());
        // Zero means stay on home; otherwise the drawer item is triggered and the main looper
        // idled so its fragment transaction has run before the caller looks for views.
        if (item != 0) {
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * ShadowToast.showedToast matches any toast shown so far in the test, not only the latest one.
     */
    private void waitForToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /**
     * The latest dialog must be an AppCompat AlertDialog; after the positive click the looper is
     * idled so its click handler has run.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsThenSavesNameGstAndPhoto() throws IOException {
        // The image-picker property makes the photo picker hand back this temporary file; its
        // bytes are later compared with the upload the server stored, so the photo must arrive
        // unchanged.
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 4, 2};
        Files.write(photo.toPath(), bytes);
        System.setProperty("standin.imagepicker.file", photo.getAbsolutePath());
        MainActivity main = open("1", R.id.nav_profile);
        waitUntil(() -> field(main, R.id.act_user_profile_et_firstname).getText().toString().equals("Demo"));
        // The phone field shows the country code and the number joined by a space.
        assertEquals("+1 5550100", field(main, R.id.act_user_profile_et_phone_number).getText().toString());
        // For this user the email cannot be edited; the next test shows it enabled once login_type
        // is changed on the server.
        assertFalse(field(main, R.id.act_user_profile_et_email).isEnabled());
        field(main, R.id.act_user_profile_et_firstname).setText("Dana");
        field(main, R.id.etGST).setText("GST-42");
        click(main.findViewById(R.id.ivEditProfile));
        // Robolectric does not run the picker, so the started intent is taken and its data URI is
        // returned as an OK result.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pick.getData()));
        click(main.findViewById(R.id.act_user_profile_et_register));
        waitForToast("Profile updated successfully");
        assertEquals("Dana", server.store().user("1").fname);
        assertEquals("GST-42", server.store().user("1").user_gst_number);
        assertArrayEquals(bytes, server.store().upload(server.store().user("1").profileimage).bytes);
        // The stored display name is rebuilt from the saved first name and the unchanged last
        // name, joined by a space.
        assertEquals("Dana User", Preferences.readString(app(), "USER_NAME", ""));
    }

    @Test
    public void profileNeedsNamesAndEmailOnlyWithoutMobileLogin() {
        MainActivity main = open("1", R.id.nav_profile);
        waitUntil(() -> field(main, R.id.act_user_profile_et_firstname).getText().length() > 0);
        // A last name of only spaces counts as empty: the field shows the error and the server's
        // last name is left as it was.
        field(main, R.id.act_user_profile_et_lastname).setText("  ");
        click(main.findViewById(R.id.act_user_profile_et_register));
        assertEquals(main.getString(R.string.enter_last_name),
                field(main, R.id.act_user_profile_et_lastname).getError().toString());
        assertEquals("User", server.store().user("1").lname);
        // The changed login_type reaches the screen through the next open's replies; with value 4
        // the email becomes editable.
        server.store().user("1").login_type = "4";
        MainActivity again = open("1", R.id.nav_profile);
        waitUntil(() -> field(again, R.id.act_user_profile_et_firstname).getText().length() > 0);
        assertTrue(field(again, R.id.act_user_profile_et_email).isEnabled());
        // An empty email is not an error in this mode, and saving keeps the email the server
        // already held.
        field(again, R.id.act_user_profile_et_email).setText("");
        click(again.findViewById(R.id.act_user_profile_et_register));
        waitForToast("Profile updated successfully");
        assertEquals("demo@example.com", server.store().user("1").email);
    }

    @Test
    public void profileLeftBeforeItsReplyStillStoresIt() {
        NavigationView drawer = open("1", 0).findViewById(R.id.nav_view);
        // Holding the store's lock keeps the profile reply waiting while the drawer replaces the
        // profile with settings; the lock is released only after both transactions have run.
        synchronized (server.store()) { // the server answers once the profile is closed
            drawer.getMenu().performIdentifierAction(R.id.nav_profile, 0);
            shadowOf(Looper.getMainLooper()).idle();
            drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The country code reaching preferences shows the late reply was still handled after its
        // fragment had been replaced.
        waitUntil(() -> Preferences.readString(app(), "COUNTRY_CODE", "").equals("+1"));
    }

    @Test
    public void changeMobileFromProfileWithOtp() {
        // With mobile_verify at 0 on the server, loading the profile writes 0 into MOBILE_VERIFY;
        // the successful change later makes it 1.
        server.store().user("1").mobile_verify = "0";
        MainActivity main = open("1", R.id.nav_profile);
        waitUntil(() -> field(main, R.id.act_user_profile_et_firstname).getText().length() > 0);
        assertEquals("0", Preferences.readString(app(), "MOBILE_VERIFY", ""));
        click(main.findViewById(R.id.act_user_profile_et_phone_number));
        ChangeMobileActivity change = next(main, ChangeMobileActivity.class);
        // The main screen is paused and stopped as it would be behind the new activity, so the
        // final check runs after a real return to it.
        controller.pause().stop();
        ((CountryCodePicker) change.findViewById(R.id.etDialCode)).setCountryForPhoneCode(1);
        field(change, R.id.etMobile).setText("5550177");
        click(change.findViewById(R.id.tvSendOtp));
        ChangeMobileOtpActivity otp = next(change, ChangeMobileOtpActivity.class);
        // The server keeps the last OTP sent for each country code and number; resend must record
        // a different one, and the newest is the one typed.
        String first = server.lastOtp("+1", "5550177");
        click(otp.findViewById(R.id.tvResend));
        waitUntil(() -> !first.equals(server.lastOtp("+1", "5550177")));
        ((OtpView) otp.findViewById(R.id.otpView)).setText(server.lastOtp("+1", "5550177"));
        click(otp.findViewById(R.id.tvVerify));
        waitUntil(otp::isFinishing);
        // Robolectric does not pass results between activities, so the OTP screen's result code
        // and intent are handed to the change screen by hand; receiving them makes it finish.
        shadowOf(change).receiveResult(otp.getIntent(), shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        assertTrue(change.isFinishing());
        assertEquals("5550177", server.store().user("1").phone);
        assertEquals("1", Preferences.readString(app(), "MOBILE_VERIFY", ""));
        controller.restart().resume();
        assertEquals("+1 5550177", field(main, R.id.act_user_profile_et_phone_number).getText().toString());
    }

    @Test
    public void changeMobileRefusesShortNumberAndWrongOtp() {
        // The change screen is built directly, so the login and vendor id that open() would set
        // are set here.
        login("1");
        Constans.VENDOR_ID = "1";
        ChangeMobileActivity change = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
        ((CountryCodePicker) change.findViewById(R.id.etDialCode)).setCountryForPhoneCode(1);
        // Three digits are refused before any request: no OTP is recorded and no screen is
        // started.
        field(change, R.id.etMobile).setText("555");
        click(change.findViewById(R.id.tvSendOtp));
        assertNull(server.lastOtp("+1", "555"));
        assertNull(shadowOf(change).getNextStartedActivity());
        field(change, R.id.etMobile).setText("5550188");
        click(change.findViewById(R.id.tvSendOtp));
        ChangeMobileOtpActivity otp = next(change, ChangeMobileOtpActivity.class);
        String right = server.lastOtp("+1", "5550188");
        ((OtpView) otp.findViewById(R.id.otpView)).setText(right.equals("0000") ? "1111" : "0000");
        click(otp.findViewById(R.id.tvVerify));
        waitForText(otp, "Invalid OTP");
        assertFalse(otp.isFinishing());
        // The failed verify leaves the OTP screen open and the stored phone unchanged.
        assertEquals("5550100", server.store().user("1").phone);
    }

    @Test
    public void changePasswordRefusesWrongOldThenNewOneLogsIn() {
        MainActivity main = open("1", R.id.nav_change_password);
        // New and confirm differ, which is caught on the device; only once they match does the
        // wrong old password reach the server and come back as an error toast.
        field(main, R.id.edt_old_password).setText("wrong");
        field(main, R.id.edt_new_password).setText("fresh99");
        field(main, R.id.edt_conf_password).setText("fresh98");
        click(main.findViewById(R.id.frg_chng_pass_bt_save));
        assertEquals(main.getString(R.string.passwrod_not_match), field(main, R.id.edt_new_password).getError().toString());
        field(main, R.id.edt_conf_password).setText("fresh99");
        click(main.findViewById(R.id.frg_chng_pass_bt_save));
        waitForToast("Old password is incorrect");
        settle();
        field(main, R.id.edt_old_password).setText("demo123");
        click(main.findViewById(R.id.frg_chng_pass_bt_save));
        waitForText(main, "Password changed successfully");
        // After success the form is cleared; a fresh login with the new password reaching the main
        // screen shows the server saved it.
        assertEquals("", field(main, R.id.edt_old_password).getText().toString());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        field(login, R.id.edt_email).setText("demo@example.com");
        field(login, R.id.edt_password).setText("fresh99");
        click(login.findViewById(R.id.act_login_bt_login));
        next(login, MainActivity.class);
    }

    @Test
    public void settingsTurnNotificationsOffAndOn() {
        MainActivity guest = open(null, R.id.nav_settings);
        // A guest sees neither the push switch nor account deletion.
        assertFalse(guest.findViewById(R.id.cardPushNotification).isShown());
        assertFalse(guest.findViewById(R.id.cardDeleteAccount).isShown());
        // With the notification-type preference at 1 before opening, the user's switch is shown
        // and starts checked.
        app().savePreferenceDataString(app().getString(R.string.preferances_notiFicationType), "1");
        MainActivity main = open("1", R.id.nav_settings);
        Switch push = main.findViewById(R.id.frag_setting_switch_push);
        assertTrue(push.isChecked() && push.isShown());
        // Each toggle sends the new status to the server, first 0 and then 1.
        push.setChecked(false);
        waitUntil(() -> server.store().user("1").notification_status.equals("0"));
        push.setChecked(true);
        waitUntil(() -> server.store().user("1").notification_status.equals("1"));
    }

    @Test
    public void deleteAccountReturnsToLoginAndAccountIsGone() {
        MainActivity main = open("1", R.id.nav_settings);
        // Deletion asks for confirmation first; afterwards the user is gone from the store and
        // IS_LOGIN reads false despite a true default, so false was written.
        click(main.findViewById(R.id.cardDeleteAccount));
        confirm();
        LoginActivity login = next(main, LoginActivity.class);
        assertNull(server.store().user("1"));
        assertFalse(Preferences.readBoolean(app(), "IS_LOGIN", true));
        // The old credentials now fail with the server's no-account message.
        field(login, R.id.edt_email).setText("demo@example.com");
        field(login, R.id.edt_password).setText("demo123");
        click(login.findViewById(R.id.act_login_bt_login));
        waitForText(login, "No account found with this email");
    }

    @Test
    public void languageChoiceRestartsAppInThatLanguage() {
        MainActivity main = open("1", R.id.nav_settings);
        // The language list is pushed over the current fragment and the looper idled so its
        // RecyclerView is attached and bound.
        Utils.addNextFragment(main, new LanguageFragment(), Utils.curFragment, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rcl_language);
        assertEquals(2, list.getAdapter().getItemCount());
        // Picking the second of the two languages finishes the main screen and restarts at splash;
        // the saved prefix and splash's configuration are both in that language.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_language_row));
        assertTrue(main.isFinishing());
        SplashActivity splash = next(main, SplashActivity.class);
        assertEquals("ar", Preferences.readString(app(), "SELECTED_LANGUAGE_PREFIX", ""));
        assertEquals("ar", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void contactUsIsPrefilledAndSendsMessage() {
        // The contact form is filled from these preferences; the server's phone is set to the same
        // number because open()'s home reply rewrites the stored user.
        Preferences.writeString(app(), "FIRST_NAME", "Demo");
        Preferences.writeString(app(), "LAST_NAME", "User");
        Preferences.writeString(app(), "USER_EMAIL_ID", "demo@example.com");
        Preferences.writeString(app(), "USER_PHONE_NO", "5550100100");
        server.store().user("1").phone = "5550100100";
        MainActivity main = open("1", R.id.nav_contact_us);
        // The name field joins first and last name with a space, and email cannot be edited.
        assertEquals("Demo User", field(main, R.id.etName).getText().toString());
        assertFalse(field(main, R.id.etEmail).isEnabled());
        field(main, R.id.etMessage).setText("Where is my order?");
        click(main.findViewById(R.id.btnSubmit));
        waitUntil(() -> server.store().contactMessages().size() == 1);
        // The server receives exactly these four fields; the message field is emptied once sending
        // succeeds.
        assertEquals(Map.of("name", "Demo User", "mobile", "5550100100", "email", "demo@example.com",
                "message", "Where is my order?"), server.store().contactMessages().get(0));
        waitUntil(() -> field(main, R.id.etMessage).getText().length() == 0);
    }

    @Test
    public void contactUsChecksEachFieldForGuest() {
        MainActivity main = open(null, R.id.nav_contact_us);
        // fields, errors and typed are parallel: each submit must fail on the next unmet check,
        // shown on fields[i], and typed[i] then fixes it. Trace: empty name, empty mobile, the
        // five-digit mobile 12345, empty email, malformed email, then empty message; the sixth
        // error has nothing typed after it.
        int[] fields = {R.id.etName, R.id.etMobile, R.id.etMobile, R.id.etEmail, R.id.etEmail, R.id.etMessage};
        int[] errors = {R.string.enter_name, R.string.please_enter_phone, R.string.enter_valid_mobile,
                R.string.enter_email, R.string.enter_valid_email, R.string.enter_message};
        String[] typed = {"Guest", "12345", "5550100100", "not-an-email", "guest@example.com"};
        for (int i = 0; i < fields.length; i++) {
            click(main.findViewById(R.id.btnSubmit));
            assertEquals(main.getString(errors[i]), field(main, fields[i]).getError().toString());
            if (i < typed.length) {
                field(main, fields[i]).setText(typed[i]);
            }
        }
        assertEquals("guest@example.com", field(main, R.id.etEmail).getText().toString());
        // Every press failed a check, so no message reached the server.
        assertTrue(server.store().contactMessages().isEmpty());
    }

    @Test
    public void aboutUsShowsVendorAndCallsMailsAndBrowses() {
        MainActivity main = open("1", R.id.nav_about_us);
        TextView email = main.findViewById(R.id.tvEmail);
        // The vendor's details arrive from the server after the screen opens, so the email text is
        // awaited.
        waitUntil(() -> email.getText().toString().equals("hello@cornergrocers.example"));
        // Without CALL_PHONE the first tap only requests it; after granting, the same tap starts
        // the call.
        click(main.findViewById(R.id.tvPhone));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main.findViewById(R.id.tvPhone));
        Intent call = shadowOf(main).getNextStartedActivity();
        // Action and number are joined into one string so a single assertion checks both.
        assertEquals(Intent.ACTION_CALL + " +1 5550199", call.getAction() + " " + call.getData().getSchemeSpecificPart());
        click(email);
        assertEquals("mailto:hello@cornergrocers.example", shadowOf(main).getNextStartedActivity().getData().toString());
        click(main.findViewById(R.id.tvWebsite));
        assertEquals("https://cornergrocers.example", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void rateUsSendsLikeAndNewerVersionOffersUpdate() {
        // A server version code equal to this build's means no update dialog; opening rate us
        // sends a like for user 1 and a thank-you toast.
        server.store().setAppVersionCode(String.valueOf(BuildConfig.VERSION_CODE));
        MainActivity main = open("1", R.id.nav_rate_us);
        waitForToast("Thank you for your feedback");
        assertEquals(Map.of("user_id", "1", "islike", "1"), server.store().feedback().get(0));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // One version higher makes the next main screen show an update dialog whose confirm opens
        // the app link.
        server.store().setAppVersionCode(String.valueOf(BuildConfig.VERSION_CODE + 1));
        MainActivity later = open("1", 0);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirm();
        assertEquals("https://cornergrocers.example/app", shadowOf(later).getNextStartedActivity().getData().toString());
    }

    @Test
    public void pushTokenGoesWithLoginAndMessageNotifiesOpeningSplash() {
        Constans.VENDOR_ID = "1";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        field(login, R.id.edt_email).setText("demo@example.com");
        field(login, R.id.edt_password).setText("demo123");
        click(login.findViewById(R.id.act_login_bt_login));
        next(login, MainActivity.class);
        // Logging in through the screen sends the device's Firebase token, which the server keeps
        // on the user.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), server.store().user("1").device_token);
        MyFireBaseMessagingServiceNew service = Robolectric.buildService(MyFireBaseMessagingServiceNew.class).create().get();
        // A data message with a text and a content_available value is delivered straight to the
        // service, which must post exactly one notification.
        FirebaseMessaging.deliver(service, new RemoteMessage("sender",
                Map.of("message", "Your order is on the way", "content_available", "12")));
        List<Notification> shown = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your order is on the way", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // from Android 12 on, a PendingIntent without FLAG_IMMUTABLE/FLAG_MUTABLE is refused
        assertTrue(shadowOf(shown.get(0).contentIntent).isImmutable());
        // Tapping the notification opens splash, and content_available is passed through unchanged
        // as an extra.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("12", tap.getStringExtra("content_available"));
    }
}

/*
 * Settings screen with a push-notification switch, a delete-account card and, in some builds, a
 * language card. onCreateView binds the host activity, injects the notification presenter through
 * Dagger, sets the toolbar and wires the views. The notification and delete cards appear only when
 * a stored user id exists. Toggling the switch stores "1" or "0" and sends it with the user id
 * through the presenter. Confirming the delete dialog asks the presenter to delete the user, and a
 * reply with success 1 wipes the saved login state and restarts at LoginActivity.
 */
package com.ralrarix.grocersvendor.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ralrarix.grocersvendor.BuildConfig;
import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.LoginActivity;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.models.NotificationResponse;
import com.ralrarix.grocersvendor.models.deleteUser.DeleteUserResponse;
import com.ralrarix.grocersvendor.mvp.Notification.DaggerNotificationScreenComponent;
import com.ralrarix.grocersvendor.mvp.Notification.NOtificationScreenPresenter;
import com.ralrarix.grocersvendor.mvp.Notification.NotificationScreenContract;
import com.ralrarix.grocersvendor.mvp.Notification.NotificationScreenModule;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utils;

import javax.inject.Inject;

public class SettingFragment extends BaseFragment implements View.OnClickListener, NotificationScreenContract.View {

    /**
     * Minimum gap in milliseconds, measured with SystemClock.elapsedRealtime, between accepted
     * card taps; a tap at 1300 after one accepted at 1000 is dropped because 300 < 500.
     */
    private static int MAX_CLICK_INTERVAL = 500;
    private Switch swNotification;
    private String notificationType;
    private String userId;
    private ProgressBar progressBar;
    private AppCompatActivity activity;
    private CardView rlNotification;
    private CardView cardChangeLanguage, cardDeleteAccount;
    /**
     * Time of the last accepted tap. It starts at 0, so the first tap always passes. Both the
     * language path and the delete path update it, and both cards are gated by that same stamp.
     */
    private long mLastClickTime = 0;
    /**
     * Set by setupDagger through SettingFragment_MembersInjector; the switch and dialog callbacks
     * that use it are attached only after setupDagger has run in onCreateView.
     */
    @Inject
    NOtificationScreenPresenter mainPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Must be assigned before setupDagger and initToolbar, which take the application context
        // from it and cast it to MainActivity.
        activity = GrocersApp.getmInstance().getActivity();
        Utils.curFragment = this;
        setupDagger();
        initToolbar();
        initComponents(view);
        return view;
    }

    private void setupDagger() {
        DaggerNotificationScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .notificationScreenModule(new NotificationScreenModule(this))
                .build()
                .inject(this);
    }


    public void initComponents(View rootView) {
        // An empty value means no signed-in user; it decides below whether the account cards are
        // shown and is the id sent with every presenter call.
        userId = Preferences.readString(activity, "USER_ID", "");
        notificationType = GrocersApp.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_notiFicationType), "");

        progressBar = rootView.findViewById(R.id.progressBar);
        rlNotification = rootView.findViewById(R.id.cardPushNotification);
        swNotification = rootView.findViewById(R.id.frag_setting_switch_push);
        cardChangeLanguage = rootView.findViewById(R.id.cardChangeLanguage);
        cardDeleteAccount = rootView.findViewById(R.id.cardDeleteAccount);

        cardChangeLanguage.setOnClickListener(this);
        cardDeleteAccount.setOnClickListener(this);

        // The language card is shown only in builds whose BuildConfig.LANGUAGE is "1".
        cardChangeLanguage.setVisibility(BuildConfig.LANGUAGE.equals("1") ? View.VISIBLE : View.GONE);

        if (!userId.isEmpty() && userId != null && !userId.equals("")) {
            rlNotification.setVisibility(View.VISIBLE);
            cardDeleteAccount.setVisibility(View.VISIBLE);
        } else {
            rlNotification.setVisibility(View.GONE);
            cardDeleteAccount.setVisibility(View.GONE);
        }
        // The switch is checked before its listener is attached, so restoring the stored "1" state
        // sends no request to the server.
        if (notificationType.equals("1")) {
            swNotification.setChecked(true);
        }

        swNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When offline, neither the stored value nor the server is updated.
                if (Utils.isOnline(getActivity(), true)) {
                    if (isChecked) {
                        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_notiFicationType), "1");
                        // Read back from the shared preferences instead of taken from isChecked,
                        // so notificationType holds what was just stored: "1" here, "0" in the
                        // other branch.
                        notificationType = GrocersApp.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_notiFicationType), "");
                    } else {
                        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_notiFicationType), "0");
                        notificationType = GrocersApp.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_notiFicationType), "");

                    }
                    // Both branches end here, so every online toggle sends the user id together
                    // with the value just stored.
                    mainPresenter.getNotificationStatus(userId, notificationType);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap within MAX_CLICK_INTERVAL of the last accepted one is ignored for either card. The
        // delete path stamps the time here; the language path is checked again and stamped inside
        // openChangeLanguagefragemnt, which sees the same unchanged stamp and so passes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL)
            return;

        int id = v.getId();
        if (id == R.id.cardChangeLanguage) {
            openChangeLanguagefragemnt();
        } else if (id == R.id.cardDeleteAccount) {
            mLastClickTime = SystemClock.elapsedRealtime();
            onDeleteAccount();
        }
    }

    private void openChangeLanguagefragemnt() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL)
            return;

        // Stamped before the fragment is added, so a quick second tap is dropped while the new
        // fragment loads.
        mLastClickTime = SystemClock.elapsedRealtime();
        Utils.addNextFragment(activity, new LanguageFragment(), this, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment becomes visible again after being hidden, restoring its
        // toolbar title and making it Utils.curFragment again, a field other screens also
        // overwrite.
        if (!hidden) {
            setHasOptionsMenu(true);
            initToolbar();
            Utils.curFragment = this;
        }
    }

    /**
     * The host must be a MainActivity; any other activity fails the cast.
     */
    private void initToolbar() {
        AppCompatActivity activity1 = activity;
        ((MainActivity) activity).setUpToolbar(activity1.getString(R.string.setting), false);

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showNotificationResponse(NotificationResponse responseBase) {
    }

    @Override
    public void doDeleteUserReponse(DeleteUserResponse responseBase) {
        // Hides the spinner shown by the dialog's positive button and shows the server's message
        // whatever the outcome; only a success value of 1 logs the user out.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, responseBase.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
        if (responseBase.getResponsedata().getSuccess() == 1) {
            performLogout();
        }
    }

    public void onDeleteAccount() {
        // Nothing is deleted without confirming: the positive button shows the progress bar and
        // calls doUserDelete only when online, and the negative button just closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.delete_account_msg)
                .setPositiveButton(R.string.delete_account_now,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (Utils.isOnline(getActivity(), true)) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    mainPresenter.doUserDelete(userId);
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void performLogout() {
        // Resets the login-related keys in Preferences one by one before clearing the app's own
        // shared preferences.
        Preferences.writeBoolean(activity, "IS_LOGIN", false);
        Preferences.writeString(activity, "IS_SKIPED", "");
        Preferences.writeString(activity, "USER_ID", "");
        Preferences.writeString(activity, "SELECTED_LOCATION_ID", "");
        Preferences.writeString(activity, "SELECTED_CITY_LATITUDE", "");
        Preferences.writeString(activity, "SELECTED_CITY_LONGITUDE", "");
        Preferences.writeString(activity, "Login_type", "");
        Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", "0");


        GrocersApp.getmInstance().clearePreferenceData();
        // Written after clearePreferenceData so this value survives the wipe and notifications
        // start enabled for the next login.
        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_notificationEnabled), "1");
        Preferences.writeBoolean(activity, "IS_LOGOUT", true);
        Preferences.writeBoolean(activity, "IS_LOGIN_FROM_FAV_UNFAV", false);
        // NEW_TASK with CLEAR_TOP starts LoginActivity, and finishing the current activity removes
        // the screen the user was on, so back does not return to it.
        Intent notificationIntent = new Intent(activity, LoginActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(notificationIntent);
        activity.finish();
    }


}

package com.ralrarix.grocersvendor.util;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ralrarix.grocersvendor.BuildConfig;
import com.ralrarix.grocersvendor.R;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.material.snackbar.Snackbar;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    /**
     * The fragment on top of the container; the cart badge opens the cart on top of it.
     */
    public static Fragment curFragment;

    /**
     * Adds the next screen on top of the current one, which is hidden and comes back on Back.
     */
    public static void addNextFragment(Activity activity, Fragment nextFragment, Fragment currentFragment,
                                       boolean isAnimated) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        if (isAnimated) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        transaction.add(R.id.activity_menubar_containers, nextFragment, nextFragment.getClass().getSimpleName());
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.addToBackStack(nextFragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        curFragment = nextFragment;
    }

    /**
     * The payment screen is an androidx fragment: it goes on the support manager's back stack, and
     * the screen it covers comes back when it is popped.
     */
    public static void addNextFragment(Activity activity, androidx.fragment.app.Fragment nextFragment,
                                       Fragment currentFragment, boolean isAnimated) {
        activity.getFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
        androidx.fragment.app.FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        manager.beginTransaction()
                .add(R.id.activity_menubar_containers, nextFragment, nextFragment.getClass().getSimpleName())
                .addToBackStack(nextFragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
        manager.addOnBackStackChangedListener(new androidx.fragment.app.FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (!nextFragment.isAdded()) {
                    manager.removeOnBackStackChangedListener(this);
                    activity.getFragmentManager().beginTransaction().show(currentFragment).commitAllowingStateLoss();
                    curFragment = currentFragment;
                }
            }
        });
    }

    /**
     * From the androidx payment screen to the next screen of the container.
     */
    public static void addNextFragment(Activity activity, Fragment nextFragment,
                                       androidx.fragment.app.Fragment currentFragment, boolean isAnimated) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .hide(currentFragment).commitAllowingStateLoss();
        addNextFragment(activity, nextFragment, (Fragment) null, isAnimated);
    }

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True when a network is up; otherwise, when asked, tells the user with a toast.
     */
    public static boolean isOnline(Context context, boolean showMessage) {
        boolean online = InternetConnection.checkConnection(context);
        if (!online && showMessage) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
        return online;
    }

    public static void snackbar(View view, String message, boolean isLong, Activity activity) {
        hideKeyboard(activity);
        Snackbar.make(view, message, isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        Utility.hideKeyboard(activity);
    }

    /**
     * Logs the key hash of the app's signing certificate, which the Facebook login setup asks for.
     */
    public static void hashkeys(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return;
            }
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            Log.e("KeyHash", "" + e.getMessage());
        }
    }

    /**
     * Opens the phone maker's auto-start settings, so that notifications reach a closed app.
     */
    public static void addAutoStartup(Activity activity) {
        ComponentName[] components = {
                new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
                new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
                new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
                new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")};
        for (ComponentName component : components) {
            Intent intent = new Intent().setComponent(component);
            if (!activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                activity.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Asks for the location, camera and storage permissions not granted yet (request code 1050).
     */
    public static void checkPermitionCameraGaller(Activity activity) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1050);
        }
    }

    /**
     * Starts the app again from its first screen.
     */
    public static void reloadActivity(Activity activity) {
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * Asks for the phone permission that a direct call needs.
     */
    public static void checkPermitionCall(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1051);
    }

    /**
     * Shows the system dialog that turns location on, when the settings check offers one.
     */
    public static void CheckGps(Activity activity, Exception exception) {
        try {
            ((ResolvableApiException) exception).startResolutionForResult(activity, Constans.GPS_ENABLE);
        } catch (Exception e) {
            Log.e("CheckGps", "" + e.getMessage());
        }
    }

    /**
     * The server sends a store's payment key encrypted: AES (ECB, PKCS5) with the first 16 bytes of
     * the SHA-256 of BuildConfig.KEY, in Base64.
     */
    public static String decryptData(String encrypted) {
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                    .digest(BuildConfig.KEY.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("decryptData", "" + e.getMessage());
            return "";
        }
    }
}

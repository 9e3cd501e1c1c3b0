/*
 * Holds three static UI helpers: one switches the locale of the context's resources, one shows a
 * no-connection dialog that can open the wireless settings, and one hides the soft keyboard for
 * the focused view.
 */
package com.ralrarix.grocersvendor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.ralrarix.grocersvendor.R;

import java.util.Locale;

public class Utility {

    /**
     * Applies the language prefix ("en", "ar"...) to the app's resources.
     */
    public static void setLanguage(Context context, String languagePrefix) {
        Locale locale = new Locale(languagePrefix);
        // This also changes the default locale of the whole process, so formatting that reads
        // Locale.getDefault() follows the chosen language as well as resource lookups.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // This updates the context's shared Resources in place; screens that are already drawn
        // keep their old text until they are recreated.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Tells the user there is no connection and offers the device's network settings.
     */
    public static void showSettingsAlert(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.no_internet_connection)
                .setMessage(R.string.check_connection)
                .setPositiveButton(R.string.str_settings, (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus there is no window token to pass, so the call is skipped and a
        // keyboard that is showing stays open.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

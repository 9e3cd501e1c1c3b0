// Stand-in for Google Play services' sign-in API (not served here): the GoogleSignInApi behind
// Auth.GoogleSignInApi. The sign-in intent carries no data; the result comes from the system
// property "standin.google.account" ("id|First Last|email[|photoUrl]") read at that moment.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * Unlike Play services, the result ignores the intent passed in and reads the system property at
 * call time, so even a null intent can give a successful sign-in.
 */
final class StandInGoogleSignInApi implements GoogleSignInApi {

    static final String ACCOUNT_PROPERTY = "standin.google.account";
    static final String ACTION_SIGN_IN = "standin.google.SIGN_IN";

    @NonNull
    @Override
    public Intent getSignInIntent(@NonNull GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    @Nullable
    @Override
    public GoogleSignInResult getSignInResultFromIntent(@Nullable Intent data) {
        String setting = System.getProperty(ACCOUNT_PROPERTY);
        String[] parts = setting == null ? new String[0] : setting.split("\\|", -1);
        if (parts.length < 3 || parts[0].trim().isEmpty()) {
            return new GoogleSignInResult(null,
                    new Status(CommonStatusCodes.CANCELED, "Sign-in cancelled"));
        }
        Uri photo = parts.length > 3 && !parts[3].trim().isEmpty() ? Uri.parse(parts[3].trim()) : null;
        GoogleSignInAccount account = new GoogleSignInAccount(parts[0].trim(), parts[1].trim(),
                parts[2].trim(), photo);
        return new GoogleSignInResult(account, new Status(CommonStatusCodes.SUCCESS, "Signed in"));
    }
}

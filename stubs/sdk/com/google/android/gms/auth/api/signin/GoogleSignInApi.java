// Stand-in for Google Play services' GoogleSignInApi (not served here): only the members this app calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {

    @NonNull
    Intent getSignInIntent(@NonNull GoogleApiClient client);

    @Nullable
    GoogleSignInResult getSignInResultFromIntent(@Nullable Intent data);
}

// Stand-in for Google Play services' Auth entry point (not served here): only the members this app
// calls. Google sign-in here signs in only the account that the system property
// "standin.google.account" names, as "id|First Last|email" or "id|First Last|email|photoUrl";
// without it, sign-in reports cancelled. The property is read when the result is read.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new StandInGoogleSignInApi();

    private Auth() {
    }
}

// Stand-in for Google Play services' GoogleSignInOptions (not served here): only the members this app calls.
package com.google.android.gms.auth.api.signin;

import androidx.annotation.NonNull;

/**
 * Only the email flag is kept, and sign-in here returns the email whether it was requested or not,
 * unlike Play services.
 */
public final class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    private final boolean emailRequested;

    private GoogleSignInOptions(boolean emailRequested) {
        this.emailRequested = emailRequested;
    }

    public boolean isEmailRequested() {
        return emailRequested;
    }

    public static final class Builder {
        private boolean emailRequested;

        public Builder(@NonNull GoogleSignInOptions options) {
            this.emailRequested = options.emailRequested;
        }

        @NonNull
        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        @NonNull
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(emailRequested);
        }
    }
}

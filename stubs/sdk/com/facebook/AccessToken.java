// Stand-in for the Facebook Android SDK's AccessToken (not served here): an opaque token for a user
// id, and the current token that LoginManager sets.
package com.facebook;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AccessToken {

    private static AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(@NonNull String token, @NonNull String userId) {
        this.token = token;
        this.userId = userId;
    }

    @NonNull
    public String getToken() {
        return token;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    @Nullable
    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(@Nullable AccessToken token) {
        current = token;
    }
}

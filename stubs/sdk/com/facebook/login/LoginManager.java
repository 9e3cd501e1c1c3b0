// Stand-in for the Facebook Android SDK's LoginManager (not served here): only the members this app
// calls. A login succeeds only for the account that the system property "standin.facebook.account"
// names, as "id|First Last|email"; without it the login is reported cancelled. The outcome is
// decided when the login starts and reported on the main looper to the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.UUID;

public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    @NonNull
    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(@Nullable CallbackManager callbackManager,
            @Nullable FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(@NonNull Activity activity,
            @Nullable Collection<String> permissions) {
        String setting = System.getProperty("standin.facebook.account");
        String[] parts = setting == null ? new String[0] : setting.split("\\|", -1);
        boolean named = parts.length >= 3 && !parts[0].trim().isEmpty();
        AccessToken token = null;
        Profile profile = null;
        if (named) {
            String id = parts[0].trim();
            String name = parts[1].trim();
            int space = name.indexOf(' ');
            String first = space < 0 ? name : name.substring(0, space);
            String last = space < 0 ? "" : name.substring(space + 1).trim();
            token = new AccessToken("standin-fb-" + UUID.randomUUID(), id);
            profile = new Profile(id, first, last, name);
        }
        final AccessToken newToken = token;
        final Profile newProfile = profile;
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<LoginResult> target = callback;
            if (newToken != null) {
                AccessToken.setCurrentAccessToken(newToken);
                Profile.setCurrentProfile(newProfile);
                if (target != null) {
                    target.onSuccess(new LoginResult(newToken));
                }
            } else if (target != null) {
                target.onCancel();
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}

// Stand-in for the Facebook Android SDK's Profile (not served here): only the members this app
// calls. LoginManager sets the current profile when a login succeeds. The picture Uri is a
// stand-in address (scheme "standin"), not a real image location.
package com.facebook;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Profile {

    private static Profile current;

    private final String id;
    private final String firstName;
    private final String lastName;
    private final String name;

    public Profile(@NonNull String id, @Nullable String firstName, @Nullable String lastName,
            @Nullable String name) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.name = name;
    }

    @Nullable
    public static synchronized Profile getCurrentProfile() {
        return current;
    }

    public static synchronized void setCurrentProfile(@Nullable Profile profile) {
        current = profile;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @NonNull
    public Uri getProfilePictureUri(int width, int height) {
        return new Uri.Builder().scheme("standin").authority("facebook")
                .appendPath(id).appendPath("picture")
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height))
                .build();
    }
}

// Stand-in for the Facebook Android SDK's CallbackManager (not served here): only the members this
// app calls. No login screen is started here, so there is never a result to route.
package com.facebook;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface CallbackManager {

    /** Returns true if the result belonged to a Facebook screen; never here. */
    boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}

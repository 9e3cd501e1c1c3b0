// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served here): only the members
// this app calls, plus deliver(), which is how a message reaches a FirebaseMessagingService here.
// The registration token is made once per process ("standin-token-" + a random UUID).
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String TOKEN = "standin-token-" + UUID.randomUUID();

    private FirebaseMessaging() {
    }

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A completed, successful task holding this process's token. */
    @NonNull
    public Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }

    /** Delivers message to service, as the messaging backend would. */
    public static void deliver(@NonNull FirebaseMessagingService service, @NonNull RemoteMessage message) {
        service.onMessageReceived(message);
    }
}

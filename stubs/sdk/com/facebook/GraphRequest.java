// Stand-in for the Facebook Android SDK's GraphRequest (not served here): only the members this app
// calls. A "me" request answers, on the main looper, with the id, name and email of the account that
// the system property "standin.facebook.account" ("id|First Last|email") names, when that is the
// token's user; otherwise with the token's user id alone.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(@Nullable JSONObject object, @Nullable GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    @NonNull
    public static GraphRequest newMeRequest(@Nullable AccessToken accessToken,
            @Nullable GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(@Nullable Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : parameters;
    }

    @NonNull
    public Bundle getParameters() {
        return parameters;
    }

    /** Answers later on the main looper. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = buildMe();
            if (callback != null) {
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    private JSONObject buildMe() {
        JSONObject me = new JSONObject();
        if (accessToken == null) {
            return me;
        }
        try {
            me.put("id", accessToken.getUserId());
            String setting = System.getProperty("standin.facebook.account");
            String[] parts = setting == null ? new String[0] : setting.split("\\|", -1);
            if (parts.length >= 3 && parts[0].trim().equals(accessToken.getUserId())) {
                me.put("name", parts[1].trim());
                me.put("email", parts[2].trim());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }
}

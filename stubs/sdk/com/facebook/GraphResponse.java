// Stand-in for the Facebook Android SDK's GraphResponse (not served here): the answer object passed
// to GraphRequest callbacks.
package com.facebook;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public final class GraphResponse {

    private final JSONObject jsonObject;

    public GraphResponse(@Nullable JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Nullable
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}

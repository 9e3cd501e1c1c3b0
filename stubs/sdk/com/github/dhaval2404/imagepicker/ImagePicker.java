// Stand-in for the dhaval2404 ImagePicker library (not served here): only the members this app
// calls. There is no picker screen: start() asks the caller's activity (or android.app.Fragment) to
// start an intent with action "standin.imagepicker.PICK" for request code 2404, whose data is the
// file that the system property "standin.imagepicker.file" names (an absolute path), if any. Whoever
// answers that intent (the test, via Robolectric's ShadowActivity) delivers the result.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public final class ImagePicker {

    public static final int REQUEST_CODE = 2404;
    /** The result code of a pick that failed; its intent carries the message (getError). */
    public static final int RESULT_ERROR = 64;
    public static final String ACTION_PICK = "standin.imagepicker.PICK";
    public static final String EXTRA_ERROR = "extra.error";

    private ImagePicker() {
    }

    @NonNull
    public static Builder with(@NonNull Activity activity) {
        return new Builder(activity, null);
    }

    @NonNull
    public static Builder with(@NonNull Fragment fragment) {
        return new Builder(null, fragment);
    }

    /** The error message a result intent carries, else "Task Cancelled". */
    @NonNull
    public static String getError(@Nullable Intent data) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        return error != null ? error : "Task Cancelled";
    }

    public static final class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private boolean crop;
        private int maxSizeKb;
        private int maxWidth;
        private int maxHeight;

        private Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @NonNull
        public Builder crop() {
            crop = true;
            return this;
        }

        @NonNull
        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        @NonNull
        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public void start() {
            Intent intent = new Intent(ACTION_PICK)
                    .putExtra("extra.crop", crop)
                    .putExtra("extra.max_size_kb", maxSizeKb)
                    .putExtra("extra.max_width", maxWidth)
                    .putExtra("extra.max_height", maxHeight);
            String path = System.getProperty("standin.imagepicker.file");
            if (path != null && !path.isEmpty()) {
                intent.setData(Uri.fromFile(new File(path)));
            }
            if (fragment != null) {
                fragment.startActivityForResult(intent, REQUEST_CODE);
            } else {
                activity.startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }
}

// Stand-in for Google Maps' GoogleMap (not served here): only the members this app calls. There
// are no tiles: the map is its camera. The camera starts at the "lat,lng" that the system property
// "standin.maps.target" names, else at 0,0. Moving it or setting the idle listener makes the camera
// idle on the main looper (one idle event for moves made before it runs).
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition;
    private OnCameraIdleListener idleListener;
    private boolean idlePending;

    GoogleMap() {
        cameraPosition = new CameraPosition(startTarget(), 0f);
    }

    private static LatLng startTarget() {
        String setting = System.getProperty("standin.maps.target");
        if (setting != null) {
            String[] parts = setting.split(",");
            if (parts.length == 2) {
                try {
                    return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
                } catch (NumberFormatException e) {
                    // Falls back to 0,0 below.
                }
            }
        }
        return new LatLng(0, 0);
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves the camera to the update's position; the camera then becomes idle. */
    public void animateCamera(@NonNull CameraUpdate update) {
        cameraPosition = update.position;
        scheduleIdle();
    }

    /** Stores the listener; the (ready) camera then reports idle once. */
    public void setOnCameraIdleListener(@Nullable OnCameraIdleListener listener) {
        idleListener = listener;
        if (listener != null) {
            scheduleIdle();
        }
    }

    /** Removes markers and shapes; this map draws none. */
    public void clear() {
    }

    private void scheduleIdle() {
        if (idlePending) {
            return;
        }
        idlePending = true;
        mainHandler.post(() -> {
            idlePending = false;
            OnCameraIdleListener listener = idleListener;
            if (listener != null) {
                listener.onCameraIdle();
            }
        });
    }
}

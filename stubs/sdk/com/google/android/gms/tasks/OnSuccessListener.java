// Stand-in for Google Play services' OnSuccessListener (not served here): only the member this app calls.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}

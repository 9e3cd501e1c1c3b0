// Stand-in for Google Play services' OnCompleteListener (not served here): only the member this app calls.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<T> {
    void onComplete(@NonNull Task<T> task);
}

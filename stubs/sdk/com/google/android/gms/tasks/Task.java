// Stand-in for Google Play services' Task (not served here): only the members this app calls.
// A Task here is always complete: it holds either a result or an exception, and listeners added
// to it run right away on the calling thread. Tasks.forResult / Tasks.forException make one.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Task<T> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** The result; throws IllegalStateException wrapping the failure if the task failed. */
    public abstract T getResult();

    @Nullable
    public abstract Exception getException();

    @NonNull
    public abstract Task<T> addOnCompleteListener(@NonNull OnCompleteListener<T> listener);

    @NonNull
    public abstract Task<T> addOnSuccessListener(@NonNull OnSuccessListener<? super T> listener);

    @NonNull
    public abstract Task<T> addOnFailureListener(@NonNull OnFailureListener listener);
}

package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' tasks library (not served): told once a Task has completed.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

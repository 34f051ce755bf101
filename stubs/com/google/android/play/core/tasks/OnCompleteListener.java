package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's tasks (not served): told once a Task has completed.
 */
public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}

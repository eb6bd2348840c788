// A stand-in for Google Play services' com.google.android.gms.tasks.OnCompleteListener, written for this project.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

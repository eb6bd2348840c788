// A stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics), written for
// this project: reports go to the log only.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }

    public void setCustomKey(String key, String value) {
    }
}

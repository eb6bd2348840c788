// A stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth), written for this project: there is
// no Firebase project to sign in to, so a sign-in without a Google ID token ends in failure; one with a token
// (the Google Sign-In stand-in gives one only to an account a test recorded) succeeds.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential != null && credential.idToken != null) return Tasks.forResult(new AuthResult() { });
        return Tasks.forException(new IllegalStateException("Firebase Auth is not available"));
    }
}

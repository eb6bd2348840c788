// A stand-in for Firebase Auth's com.google.firebase.auth.GoogleAuthProvider, written for this project.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The access token is dropped; the real credential keeps both tokens.
        return new AuthCredential(idToken);
    }
}

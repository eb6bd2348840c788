// A stand-in for Firebase Auth's com.google.firebase.auth.AuthCredential, written for this project.
package com.google.firebase.auth;

/**
 * Lacks getProvider and getSignInMethod, which the real class has.
 */
public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}

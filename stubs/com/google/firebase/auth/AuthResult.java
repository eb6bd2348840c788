// A stand-in for Firebase Auth's com.google.firebase.auth.AuthResult, written for this project.
package com.google.firebase.auth;

/**
 * Empty here; the real interface declares getUser, getCredential and getAdditionalUserInfo.
 */
public interface AuthResult {
}

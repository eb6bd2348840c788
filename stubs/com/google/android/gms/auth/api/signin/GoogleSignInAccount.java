// A stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount, written for
// this project. The stand-in sign-in never yields an account, so none is ever made.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public final class GoogleSignInAccount {
    private String id, displayName, givenName, familyName, email, idToken;
    private Uri photoUrl;

    private GoogleSignInAccount() {
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getIdToken() {
        return idToken;
    }
}

// A stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount, written for
// this project. The stand-in sign-in yields one only when a test has recorded it (GoogleSignIn.recordTestSignIn).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public final class GoogleSignInAccount {
    String id, displayName, givenName, familyName, email, idToken;
    Uri photoUrl;

    GoogleSignInAccount() {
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

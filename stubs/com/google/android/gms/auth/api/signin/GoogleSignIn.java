// A stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn), written for this
// project: no account is signed in, and a sign-in result carries the "cancelled" status, unless a test has
// recorded the account its next sign-in screen picks (recordTestSignIn; used once).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final int SIGN_IN_REQUIRED = 4;
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = testAccount;
        testAccount = null;
        return account != null ? Tasks.forResult(account) : Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
    }

    private static GoogleSignInAccount testAccount;

    /** For tests only: the account the next sign-in screen returns. */
    public static void recordTestSignIn(String id, String displayName, String email) {
        GoogleSignInAccount account = new GoogleSignInAccount();
        account.id = id;
        account.displayName = displayName;
        account.givenName = displayName;
        account.familyName = "";
        account.email = email;
        account.idToken = "id-token-" + id;
        account.photoUrl = android.net.Uri.EMPTY;
        testAccount = account;
    }
}

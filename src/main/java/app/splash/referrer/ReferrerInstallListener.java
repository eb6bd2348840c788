/*
 * Turns the outcome of an install-referrer connection into a deep-link string, stores it, and
 * starts the splash fragment's user data load. Every path first sets the fragment's deep link. It
 * then writes that same value under USER_DEEP in the default shared preferences, which are kept in
 * the static PrefsHolder.preferences and created on first use. Last, it calls loadUserData with
 * the device id, the campaign given to the constructor and the deep link. Only the success code
 * builds the link from referrer details; the other codes, any exception and a disconnect each
 * store a fixed utm_content marker.
 */
package app.splash.referrer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.prefs.PrefsHolder;

import plus.talnerio.fragment.splash.SplashFragment;

public final class ReferrerInstallListener implements InstallReferrerStateListener {
    public final SplashFragment splashFragment;
    public final Context context;
    public final String campaign;

    public ReferrerInstallListener(SplashFragment splashFragment, Context context, String campaign) {
        this.splashFragment = splashFragment;
        this.context = context;
        this.campaign = campaign;
    }


    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {
            // In the referrer library, 0 means OK, 1 means service unavailable and 2 means feature
            // not supported. Any other code matches no case, so nothing is stored or loaded.
            switch (responseCode) {
                case 0: {
                    this.splashFragment.setShowOnboarding(true);

                    // getInstallReferrer may throw, and any exception raised inside the switch is
                    // handled by the catch below.
                    ReferrerDetails response = splashFragment.getInstallReferrerClient().getInstallReferrer();
                    // With referrer "utm_source=x", click time 100 and install time 105, the link
                    // becomes "utm_source=x&referrerClickTimestamp=100&installBeginTimestamp=105".
                    splashFragment.setDeeplink(response.getInstallReferrer() + "&referrerClickTimestamp=" + response.getReferrerClickTimestampSeconds() + "&installBeginTimestamp=" + response
                            .getInstallBeginTimestampSeconds());


                    // Store the deep link in the default shared preferences
                    if (PrefsHolder.preferences == null) {
                        // The preferences are created once here and reused by every later path and
                        // caller through the shared static field.
                        PrefsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    }
                    SharedPreferences.Editor editor = PrefsHolder.preferences.edit();
                    editor.putString("USER_DEEP", splashFragment.getDeeplink());
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                    // The link is read back through getDeeplink, so the value sent here is the
                    // same one just stored.
                    splashFragment.loadUserData(
                            splashFragment.getDeviceId(),
                            this.campaign,
                            splashFragment.getDeeplink(),
                            0, 0);



                    break;
                }
                case 2: {
                    this.splashFragment.setShowOnboarding(true);

                    this.splashFragment.setDeeplink("utm_content=androidnotsupported");
                    if (PrefsHolder.preferences == null) {
                        PrefsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    }
                    SharedPreferences.Editor editor = PrefsHolder.preferences.edit();
                    editor.putString("USER_DEEP", splashFragment.getDeeplink());
                    editor.apply();
                    splashFragment.loadUserData(
                            splashFragment.getDeviceId(),
                            this.campaign,
                            splashFragment.getDeeplink(),
                            0, 0);
                    break;
                }
                case 1: {
                    this.splashFragment.setShowOnboarding(true);

                    this.splashFragment.setDeeplink("utm_content=androidserviceunavialable");

                    if (PrefsHolder.preferences == null) {
                        PrefsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    }
                    SharedPreferences.Editor editor = PrefsHolder.preferences.edit();
                    editor.putString("USER_DEEP", splashFragment.getDeeplink());
                    editor.apply();
                    splashFragment.loadUserData(
                            splashFragment.getDeviceId(),
                            this.campaign,
                            splashFragment.getDeeplink(),
                            0, 0);

                    break;
                }


            }
        } catch (Exception e) {
            // A null exception message becomes "utm_content=referrerClient_null" through string
            // concatenation. If loadUserData throws inside a case, it runs again here with this
            // error link.
            this.splashFragment.setDeeplink("utm_content=referrerClient_" + e.getMessage());

            if (PrefsHolder.preferences == null) {
                PrefsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context);
            }
            SharedPreferences.Editor editor = PrefsHolder.preferences.edit();
            editor.putString("USER_DEEP", splashFragment.getDeeplink());
            editor.apply();
            splashFragment.loadUserData(
                    splashFragment.getDeviceId(),
                    this.campaign,
                    splashFragment.getDeeplink(),
                    0, 0);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

        // Unlike the switch cases, this path and the catch leave the onboarding flag unchanged.
        this.splashFragment.setDeeplink("utm_content=referrerClient_SERVICE_DISCONNECT");

        if (PrefsHolder.preferences == null) {
            PrefsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor editor = PrefsHolder.preferences.edit();
        editor.putString("USER_DEEP", splashFragment.getDeeplink());
        editor.apply();
        splashFragment.loadUserData(
                splashFragment.getDeviceId(),
                this.campaign,
                splashFragment.getDeeplink(),
                0, 0);

    }


}

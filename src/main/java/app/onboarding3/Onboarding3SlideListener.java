/*
 * Animation listener that moves the onboarding screen from the third slide to the fourth. When the
 * animation starts, it shows the year picker and its label and logs one show event through both
 * Firebase Analytics and the Facebook event logger. When it ends, it shows the fourth slide's text
 * and hides the third slide's text and icon.
 */
package app.onboarding3;

import android.view.View;
import android.view.animation.Animation;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.AppHelpers;
import com.facebook.appevents.AppEventsLogger;

import kotlin.jvm.internal.Intrinsics;

import plus.talnerio.fragment.onboarding3.Onboarding3Fragment;

public final class Onboarding3SlideListener implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.getBinding().slide4Text.setVisibility(View.VISIBLE);
        this.fragment.getBinding().slide3Text.setVisibility(View.GONE);
        this.fragment.getBinding().slide3Icon.setVisibility(View.GONE);
    }

    public Onboarding3SlideListener(Onboarding3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The picker and label are made visible before the logger checks, so they appear even if a
        // logger field is uninitialized.
        this.fragment.getBinding().yearPicker.setVisibility(View.VISIBLE);
        this.fragment.getBinding().yearPickerLabel.setVisibility(View.VISIBLE);

        // firebaseAnalytics is a late-initialized property; if it was never set,
        // UninitializedPropertyAccessException is thrown and neither event is logged.
        FirebaseAnalytics firebaseAnalytics = this.fragment.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }

        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "onboarding3_slide_4_show_select_year");

        AppEventsLogger fbEventsLogger = this.fragment.fbEventsLogger;
        if (fbEventsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fbEventsLogger");
            throw null;
        }

        // The same event name serves as event, metric label and logged name, and logEvent is
        // called on the object that reportEventWithMetric returns, with null parameters.
        AppHelpers.reportEventWithMetric(fbEventsLogger, "onboarding3_slide_4_show_select_year", 1.0d, "onboarding3_slide_4_show_select_year").logEvent("onboarding3_slide_4_show_select_year", null);
        Intrinsics.checkNotNullParameter("onboarding3_slide_4_show_select_year", "msg");
    }

    public final Onboarding3Fragment fragment;
}

package app.onboarding3;

import android.view.animation.Animation;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.a;
import f.c.m0.i_2;

import i.q.c.Intrinsics;

import plus.goroskop.fragment.onboarding3.Onboarding3Fragment;

public final class Onboarding3SlideListener implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.getBinding().slide4Text.setVisibility(0);
        this.fragment.getBinding().slide3Text.setVisibility(8);
        this.fragment.getBinding().slide3Icon.setVisibility(8);
    }

    public Onboarding3SlideListener(Onboarding3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.fragment.getBinding().yearPicker.setVisibility(0);
        this.fragment.getBinding().yearPickerLabel.setVisibility(0);

        FirebaseAnalytics firebaseAnalytics = this.fragment.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.m("firebaseAnalytics");
            throw null;
        }

        a.u0(firebaseAnalytics, "onboarding3_slide_4_show_select_year");

        i_2 fbEventsLogger = this.fragment.fbEventsLogger;
        if (fbEventsLogger == null) {
            Intrinsics.m("fbEventsLogger");
            throw null;
        }

        a.k(fbEventsLogger, "onboarding3_slide_4_show_select_year", 1.0d, "onboarding3_slide_4_show_select_year").l("onboarding3_slide_4_show_select_year", null);
        Intrinsics.e("onboarding3_slide_4_show_select_year", "msg");
    }

    public final Onboarding3Fragment fragment;
}

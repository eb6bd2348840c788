/*
 * Animation listener that, once the animation ends, hides the third onboarding slide's text and
 * icon through the fragment's binding; start and repeat events do nothing.
 */
package app.onboarding3;

import android.view.View;
import android.view.animation.Animation;

import plus.talnerio.fragment.onboarding3.Onboarding3Fragment;

public final class Onboarding3HideListener implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.getBinding().slide3Text.setVisibility(View.GONE);
        this.fragment.getBinding().slide3Icon.setVisibility(View.GONE);
    }

    public Onboarding3HideListener(Onboarding3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * The binding is read through this fragment only when the animation ends.
     */
    public final Onboarding3Fragment fragment;
}

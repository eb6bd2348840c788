/*
 * Reacts to carousel page changes on the advice screen. It records the selected index in the
 * fragment and then sets which of the two arrow images are visible. Both arrows are hidden first,
 * and they are shown only when lastIndex is above zero. The right arrow also needs the index to be
 * above zero, and the left arrow needs it to be below lastIndex.
 */
package app.advice;

import android.view.View;
import android.widget.ImageView;

import app.resources.ViewIds;
import app.carousel.CarouselUpdateListener;

import plus.talnerio.fragment.advice.AdviceFragment;

// Shows the advice navigation arrows that fit the selected page.
public final class AdvicePageListener implements CarouselUpdateListener {
    public final AdviceFragment fragment;

    public AdvicePageListener(AdviceFragment fragment) {
        this.fragment = fragment;
    }

    // Range changes are ignored.
    @Override public void onRangeChanged(int min, int max) { }

    /**
     * With lastIndex 3, index 0 shows only the left arrow and index 3 shows only the right arrow;
     * lastIndex 0 keeps both hidden. requireView throws if the fragment has no view at this point.
     */
    @Override
    public void onPageSelected(int index) {
        // Update current position
        fragment.position = index;

        // Hide navigation arrows initially
        View rootView = fragment.requireView();
        ((ImageView) rootView.findViewById(ViewIds.adviceArrowRight))
                .setVisibility(View.INVISIBLE);
        rootView = fragment.requireView();
        ((ImageView) rootView.findViewById(ViewIds.adviceArrowLeft))
                .setVisibility(View.INVISIBLE);

        // Conditionally show arrows
        if (fragment.lastIndex > 0) {
            if (fragment.position > 0) {
                rootView = fragment.requireView();
                ((ImageView) rootView.findViewById(ViewIds.adviceArrowRight))
                        .setVisibility(View.VISIBLE);
            }
            if (fragment.position < fragment.lastIndex) {
                rootView = fragment.requireView();
                ((ImageView) rootView.findViewById(ViewIds.adviceArrowLeft))
                        .setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Watches the touches a RecyclerView passes to its item touch listeners, turning a finished drag
 * into a one-item scroll of the CarouselView. Move events feed a VelocityTracker kept on the
 * CarouselView, and swipeEnabled marks whether the current gesture has started tracking. Up or
 * cancel reads the velocity on the axis chosen by the manager's orientation, calls scrollByItems
 * with 1 or -1, and frees the tracker. Every branch returns false, so the RecyclerView keeps its
 * own scrolling.
 */
package app.carousel;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import plus.talnerio.components.slider.CarouselView;

public final class CarouselTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Owner of the shared state this listener reads and writes: swipeEnabled, velocityTracker and
     * the manager.
     */
    public final CarouselView carouselView;

    public CarouselTouchListener(CarouselView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
        final int action = e.getActionMasked();
        switch (action) {
            // Value 2 is MotionEvent.ACTION_MOVE; ACTION_DOWN falls to default, so tracking starts
            // only once the finger moves.
            case 2:
                // The first move of a gesture starts a fresh velocity tracker
                if (carouselView.swipeEnabled) {
                    // Cleared so later moves of the same gesture take the else branch and only add
                    // samples.
                    carouselView.swipeEnabled = false;
                    if (carouselView.velocityTracker == null) {
                        carouselView.velocityTracker = VelocityTracker.obtain();
                    } else {
                        Intrinsics.checkNotNull(carouselView.velocityTracker);
                        carouselView.velocityTracker.clear();
                    }
                    Intrinsics.checkNotNull(carouselView.velocityTracker);
                    carouselView.velocityTracker.addMovement(e);
                } else {
                    Intrinsics.checkNotNull(carouselView.velocityTracker);
                    carouselView.velocityTracker.addMovement(e);
                    Intrinsics.checkNotNull(carouselView.velocityTracker);
                    // Units of 1000 give pixels per second; only the sign is read on release.
                    carouselView.velocityTracker.computeCurrentVelocity(1000);
                }
                return false;
            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_CANCEL:
                // Reset so the next gesture's first move obtains or clears a tracker again.
                carouselView.swipeEnabled = true;
                if (carouselView.velocityTracker != null) {
                    // Scroll one item in the direction of the fling, then release the tracker
                    final int mScrollOrientation = carouselView.getManager().orientation;
                    // Orientation 0 reads X velocity and 1 reads Y velocity; any other value
                    // scrolls nothing but still frees the tracker.
                    if (mScrollOrientation != 0) {
                        if (mScrollOrientation == 1) {
                            Intrinsics.checkNotNull(carouselView.velocityTracker);
                            // Example: not reversed, a Y velocity of -800 (finger moving up)
                            // scrolls by 1 and +800 scrolls by -1; reversed swaps them, and
                            // exactly 0 scrolls nothing.
                            if (carouselView.velocityTracker.getYVelocity() < 0.0f) {
                                if (carouselView.getManager().reversed) {
                                    carouselView.scrollByItems(-1);
                                } else {
                                    carouselView.scrollByItems(1);
                                }
                            } else {
                                Intrinsics.checkNotNull(carouselView.velocityTracker);
                                if (carouselView.velocityTracker.getYVelocity() > 0.0f) {
                                    if (!carouselView.getManager().reversed) {
                                        carouselView.scrollByItems(-1);
                                    } else {
                                        carouselView.scrollByItems(1);
                                    }
                                }
                            }
                        }
                    } else {
                        Intrinsics.checkNotNull(carouselView.velocityTracker);
                        // Same sign mapping on X, with isDirectionMismatch picking between the two
                        // results: a negative X velocity gives -1 unless it reports a mismatch.
                        if (carouselView.velocityTracker.getXVelocity() < 0.0f) {
                            if (!CarouselView.isDirectionMismatch(carouselView)) {
                                carouselView.scrollByItems(-1);
                            } else {
                                carouselView.scrollByItems(1);
                            }
                        } else {
                            Intrinsics.checkNotNull(carouselView.velocityTracker);
                            if (carouselView.velocityTracker.getXVelocity() > 0.0f) {
                                if (CarouselView.isDirectionMismatch(carouselView)) {
                                    carouselView.scrollByItems(-1);
                                } else {
                                    carouselView.scrollByItems(1);
                                }
                            }
                        }
                    }
                    Intrinsics.checkNotNull(carouselView.velocityTracker);
                    // Recycling returns the tracker to the shared pool; nulling the field makes
                    // the check above skip until a new gesture sets it.
                    carouselView.velocityTracker.recycle();
                    carouselView.velocityTracker = null;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
    }
}

/*
 * One shared touch listener that passes every touch event to the onboarding4 fragment's
 * consumeTouch and reports it as handled.
 */
package app.onboarding4;

import android.view.MotionEvent;
import android.view.View;

import plus.talnerio.fragment.onboarding4.Onboarding4Fragment;

public final class Onboarding4TouchListener implements View.OnTouchListener {
    public static final Onboarding4TouchListener instance = new Onboarding4TouchListener();

    private Onboarding4TouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Onboarding4Fragment.consumeTouch(view, motionEvent);
        // Returning true consumes the event.
        return true;
    }
}

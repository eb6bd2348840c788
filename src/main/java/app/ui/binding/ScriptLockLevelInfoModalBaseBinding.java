/*
 * Abstract holder for the eight views of the lock level info modal as public final fields, plus a
 * static inflate that builds the binding from its layout. The constructor forwards the component,
 * root view and local field count to ViewDataBinding and stores each view once.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import plus.talnerio.R;

// app.ui.binding.ScriptLockLevelInfoModalBaseBinding
public abstract class ScriptLockLevelInfoModalBaseBinding extends ViewDataBinding {
    /**
     * Inflates script_lock_level_info_modal with no parent and without attaching, using the
     * default component, so the caller places the returned root. The cast throws if the layout
     * maps to a binding of another type.
     */
    public static ScriptLockLevelInfoModalBaseBinding inflate(LayoutInflater inflater) {
        return (ScriptLockLevelInfoModalBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.script_lock_level_info_modal, null, false, DataBindingUtil.getDefaultComponent());
    }

    public ScriptLockLevelInfoModalBaseBinding(
            Object o, View root, int i, FrameLayout frameLayout, ImageView imageView, RelativeLayout relativeLayout,
            TextView textView, TextView textView3, TextView textView4,
            FrameLayout frameLayout2, TextView textView5
    ) {
        super(o, root, i);
        bigIconFrame = frameLayout;
        closeButton = imageView;
        container = relativeLayout;
        hintText = textView;
        infoText = textView3;
        labelText = textView4;
        startButton = frameLayout2;
        startText = textView5;
    }

    public final FrameLayout bigIconFrame;
    public final ImageView closeButton;
    public final RelativeLayout container;
    public final TextView hintText;
    public final TextView infoText;
    public final TextView labelText;
    public final FrameLayout startButton;
    public final TextView startText;
}

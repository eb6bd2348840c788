/*
 * Concrete binding for the unlock-graduate modal; it collects nine tagged views plus the root
 * once, when it is constructed. mapBindings fills a 10-slot array from the id table in
 * sViewsWithIds. The private constructor then casts each slot and passes them to the superclass in
 * its parameter order. The only changing state is a dirty-flag word guarded by the instance lock,
 * and since the layout binds no expressions, executeBindings simply clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import plus.talnerio.R;

public class ScriptUnlockGraduateModalBindingImpl extends ScriptUnlockGraduateModalBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, so the ids take 1..9, which is why the constructor asks
        // mapBindings for 10 slots.
        sViewsWithIds.put(R.id.scriptUnlockGraduateModalContainer, 1);
        sViewsWithIds.put(R.id.scriptUnlockGraduateModalLabel, 2);
        sViewsWithIds.put(R.id.scriptUnlockGraduateModalDescription2, 3);
        sViewsWithIds.put(R.id.scriptUnlockGraduateModalDescription3, 4);
        sViewsWithIds.put(R.id.scriptUnlockGraduateModal2x, 5);
        sViewsWithIds.put(R.id.scriptUnlockGraduateModalKey, 6);
        sViewsWithIds.put(R.id.scriptUnlockGraduateModalStart, 7);
        sViewsWithIds.put(R.id.scriptUnlockGraduateModalStartBtn, 8);
        sViewsWithIds.put(R.id.scriptUnlockGraduateModalClose, 9);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ScriptUnlockGraduateModalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // collects the layout's views into an array indexed as in sViewsWithIds
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }
    private ScriptUnlockGraduateModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. The multiplierText field receives slot 5 (the
        // 2x id) and keyIcon receives slot 6. startButton receives slot 8, which is cast to
        // TextView, while startContainer is slot 7.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mark everything dirty and schedule a rebind
        synchronized(this) {
                // Replaces the all-ones initial value with one pending bit, so hasPendingBindings
                // reports true until the first executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // With no bound expressions, resetting the flags to 0 is all a binding pass does, and
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

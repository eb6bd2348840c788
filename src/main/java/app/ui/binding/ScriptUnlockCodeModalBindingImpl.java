/*
 * Concrete binding for the unlock-code modal; it looks up six tagged views plus the root once and
 * stores them in the superclass fields. The public constructor fills a 7-slot array through
 * mapBindings using the table in sViewsWithIds. The private constructor casts each slot in the
 * superclass parameter order. A dirty-flag word, guarded by the instance lock, is the only
 * changing state, and executeBindings just clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import plus.talnerio.R;

public class ScriptUnlockCodeModalBindingImpl extends ScriptUnlockCodeModalBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root, so these ids take 1..6 and the array size in the
        // constructor is 7. Adding a view would need index 7 and a size of 8.
        sViewsWithIds.put(R.id.scriptUnlockCodeModalContainer, 1);
        sViewsWithIds.put(R.id.scriptUnlockCodeModalLabel, 2);
        sViewsWithIds.put(R.id.scriptUnlockCodeModalClose, 3);
        sViewsWithIds.put(R.id.scriptUnlockCodeModalInput, 4);
        sViewsWithIds.put(R.id.scriptUnlockCodeModalBtn, 5);
        sViewsWithIds.put(R.id.scriptUnlockCodeModalBtnText, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ScriptUnlockCodeModalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // collects the layout's views into an array indexed as in sViewsWithIds
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }
    private ScriptUnlockCodeModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters rather than slot order: button is slot 5, its
        // text 6, close icon 3, container 1, input 4 and label 2. A mismatched widget type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mark everything dirty and schedule a rebind
        synchronized(this) {
                // Narrows the all-ones initial value to a single pending bit, so
                // hasPendingBindings returns true until executeBindings clears it.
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
        synchronized(this) {
            // Nothing is bound in this layout, so clearing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

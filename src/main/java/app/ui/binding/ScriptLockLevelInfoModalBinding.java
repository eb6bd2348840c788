/*
 * Binds the lock level info modal's views to the fields of ScriptLockLevelInfoModalBaseBinding,
 * with no bound variables. The public constructor collects the views into a 9-slot array through
 * viewIds. The private one casts and forwards them, keeps slot 0 as root, tags the root view with
 * this binding and requests a rebind. executeBindings then moves the dirty flag from 1 to 0.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import plus.talnerio.R;

// app.ui.binding.ScriptLockLevelInfoModalBinding
public class ScriptLockLevelInfoModalBinding extends ScriptLockLevelInfoModalBaseBinding {
    public final RelativeLayout root;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots run from 1 to 8, with slot 0 kept for the root view.
        viewIds.put(R.id.scriptLockLevelInfoModalContainer, 1);
        viewIds.put(R.id.scriptLockLevelInfoModalBigIcon, 2);
        viewIds.put(R.id.scriptLockLevelInfoModalLabel, 3);
        viewIds.put(R.id.scriptLockLevelInfoModalHint, 4);
        viewIds.put(R.id.scriptLockLevelInfoModalInfoText, 5);
        viewIds.put(R.id.scriptLockLevelInfoModalStart, 6);
        viewIds.put(R.id.scriptLockLevelInfoModalStartText, 7);
        viewIds.put(R.id.scriptLockLevelInfoModalClose, 8);
    }

    public long mDirtyFlags = -1L;

    // the views are looked up once and then handed to the base constructor
    public ScriptLockLevelInfoModalBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the highest slot, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, viewIds));
    }

    private ScriptLockLevelInfoModalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters, not the slots: the close id is slot 8 but is
        // passed second, as closeButton.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (ImageView) bindings[8],
                (RelativeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[3], (FrameLayout) bindings[6], (TextView) bindings[7]);

        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);

        // root is the constructor parameter here, shadowing the field.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    // no bound variables, so binding only clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

}

/*
 * Binds the fourth paywall layout's views to the fields of Paywall4BaseBinding, with no bound
 * variables. The public constructor collects the views into a 15-slot array using viewIds. The
 * private one casts and forwards them, keeps slot 0 as root and requests a rebind. The dirty flag
 * goes from 1 at construction to 0 once executeBindings runs, and hasPendingBindings reads it.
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

// app.ui.binding.Paywall4Binding
public class Paywall4Binding extends Paywall4BaseBinding {
    public final RelativeLayout root;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots run from 1 to 14; slot 0 is left for the root view.
        viewIds.put(R.id.paywall4Container, 1);
        viewIds.put(R.id.paywall4Close, 2);
        viewIds.put(R.id.paywall4LabelContainer, 3);
        viewIds.put(R.id.paywall4Text1, 4);
        viewIds.put(R.id.paywall4Text2, 5);
        viewIds.put(R.id.paywall4Icon, 6);
        viewIds.put(R.id.paywall4InfoBlock, 7);
        viewIds.put(R.id.paywall4InfoBlockText1, 8);
        viewIds.put(R.id.paywall4InfoBlockText2, 9);
        viewIds.put(R.id.paywall4InfoBlockText3, 10);
        viewIds.put(R.id.paywall4InfoBlockHeader, 11);
        viewIds.put(R.id.paywall4InfoBlockHeaderText, 12);
        viewIds.put(R.id.paywall4BtnSubs, 13);
        viewIds.put(R.id.paywall4BtnSubsText, 14);
    }

    public long mDirtyFlags = -1L;

    // the views are looked up once and then handed to the base constructor
    public Paywall4Binding(DataBindingComponent bindingComponent, View root) {
        // 15 is the highest slot, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, viewIds));
    }

    private Paywall4Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot lands in the base field for the same view: paywall4Icon is slot 6, so it is
        // cast to ImageView and stored as iconImage.
        super(bindingComponent, root, 0, (FrameLayout) bindings[13], (TextView) bindings[14],
                (ImageView) bindings[2], (RelativeLayout) bindings[1], (ImageView) bindings[6],
                (RelativeLayout) bindings[7], (RelativeLayout) bindings[11], (TextView) bindings[12],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10],
                (RelativeLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);

        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);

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
            // The flag is read under the same lock that executeBindings writes under; 1 right
            // after construction gives true, and 0 after binding gives false.
            if(mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

}

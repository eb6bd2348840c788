/*
 * Gives typed access to the views of the third paywall layout, with no bound variables. The public
 * constructor has the data binding library collect the layout's views into an array indexed by
 * viewIds. The private one casts those entries into Paywall2BindingBase and keeps entry 0 as root.
 * Construction marks the binding dirty and requests a rebind; executeBindings later clears the
 * flag, and hasPendingBindings reports that flag.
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

public class Paywall3Binding2 extends Paywall2BindingBase{
    /**
     * Maps each layout view id to its array slot; slots run from 1 to 19, leaving slot 0 for the
     * root view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public final RelativeLayout root;

    static {
        viewIds.put(R.id.paywall3Container, 1);
        viewIds.put(R.id.paywall3Close, 2);
        viewIds.put(R.id.paywall3Label, 3);
        viewIds.put(R.id.paywall3FutureContainer1, 4);
        viewIds.put(R.id.paywall3FuturePoint1, 5);
        viewIds.put(R.id.paywall3FutureText1, 6);
        viewIds.put(R.id.paywall3FutureContainer2, 7);
        viewIds.put(R.id.paywall3FuturePoint2, 8);
        viewIds.put(R.id.paywall3FutureText2, 9);
        viewIds.put(R.id.paywall3FutureContainer3, 10);
        viewIds.put(R.id.paywall3FuturePoint3, 11);
        viewIds.put(R.id.paywall3FutureText3, 12);
        viewIds.put(R.id.paywall3FutureSplit, 13);
        viewIds.put(R.id.paywall3Description, 14);
        viewIds.put(R.id.paywall3BtnFree, 15);
        viewIds.put(R.id.paywall3BtnFreeText, 16);
        viewIds.put(R.id.paywall3BtnSubs, 17);
        viewIds.put(R.id.paywall3BtnSubsLabel, 18);
        viewIds.put(R.id.paywall3BtnSubsText, 19);
    }

    public long mDirtyFlags = -1L;

    // the views are looked up once and then handed to the base constructor
    public Paywall3Binding2(DataBindingComponent bindingComponent, View root) {
        // The size 20 is one more than the highest slot, 19, so every index in viewIds fits in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, viewIds));
    }

    private Paywall3Binding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the close
        // button sits in slot 2 but goes sixth, as an ImageView. Neighbouring parameters share
        // types, so a swapped index still compiles and binds the wrong view.
        super(bindingComponent, root, 0, (FrameLayout) bindings[15], (TextView) bindings[16],
                (FrameLayout) bindings[17], (TextView) bindings[18], (TextView) bindings[19],
                (ImageView) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[14],
                (RelativeLayout) bindings[4], (RelativeLayout) bindings[7], (RelativeLayout) bindings[10],
                (ImageView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[11],
                (FrameLayout) bindings[13], (TextView) bindings[6], (TextView) bindings[9],
                (TextView) bindings[12], (TextView) bindings[3]);

        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);

        // root here is the constructor parameter, which shadows the field; storing the binding
        // under R.id.dataBinding lets code that holds that view find the binding.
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

/*
 * Binds the second subscription paywall layout's views to the fields of PaywallSubs2BaseBinding,
 * with no bound variables. The public constructor collects the views into a 22-slot array via
 * viewIds. The private one casts every slot, including slot 0 for the root, into the base
 * constructor, then tags the root view and requests a rebind. The dirty flag is 1 after
 * construction and 0 once executeBindings runs, and hasPendingBindings reports it.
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

// app.ui.binding.PaywallSubs2Binding
public class PaywallSubs2Binding extends PaywallSubs2BaseBinding {
    /**
     * Slots run from 1 to 21, with slot 0 left for the root view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.paywallSubs2Container, 1);
        viewIds.put(R.id.paywallSubs2TopContainer, 2);
        viewIds.put(R.id.paywallSubs2Close, 3);
        viewIds.put(R.id.paywallSubs2VipLabel, 4);
        viewIds.put(R.id.paywallSubs2AllMethodsContainer, 5);
        viewIds.put(R.id.paywallSubs2Access1Img, 6);
        viewIds.put(R.id.paywallSubs2Access1Text, 7);
        viewIds.put(R.id.paywallSubs2Access2Img, 8);
        viewIds.put(R.id.paywallSubs2Access2Text, 9);
        viewIds.put(R.id.paywallSubs2Access3Img, 10);
        viewIds.put(R.id.paywallSubs2Access3Text, 11);
        viewIds.put(R.id.paywallSubs2Description, 12);
        viewIds.put(R.id.paywallSubs2DescriptionText1, 13);
        viewIds.put(R.id.paywallSubs2DescriptionText2, 14);
        viewIds.put(R.id.paywallSubs2DescriptionText3, 15);
        viewIds.put(R.id.paywallSubs2DescriptionBlock, 16);
        viewIds.put(R.id.paywallSubs2DescriptionPriceNew, 17);
        viewIds.put(R.id.paywallSubs2DescriptionPriceTime, 18);
        viewIds.put(R.id.paywallSubs2BtnContainer, 19);
        viewIds.put(R.id.paywallSubs2BtnContainerText, 20);
        viewIds.put(R.id.paywallSubs2BottomDescription, 21);
    }

    public long mDirtyFlags = -1L;

    // the views are looked up once and then handed to the base constructor
    public PaywallSubs2Binding(DataBindingComponent bindingComponent, View root) {
        // 22 is the highest slot, 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, viewIds));
    }

    private PaywallSubs2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot goes to the base field for the same view: paywallSubs2Description is slot 12
        // and becomes descriptionContainer, while slot 0 fills the base root field.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (TextView) bindings[7],
                (ImageView) bindings[8], (TextView) bindings[9], (ImageView) bindings[10],
                (TextView) bindings[11], (RelativeLayout) bindings[5], (TextView) bindings[21],
                (FrameLayout) bindings[19], (TextView) bindings[20], (ImageView) bindings[3],
                (RelativeLayout) bindings[1], (RelativeLayout) bindings[0], (RelativeLayout) bindings[12],
                (FrameLayout) bindings[16], (TextView) bindings[17], (TextView) bindings[18],
                (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15],
                (RelativeLayout) bindings[2], (FrameLayout) bindings[4]);

        // this.root is the inherited field set from slot 0 by the call above, so it is already
        // assigned when its plain tag is cleared here.
        this.root.setTag(null);

        // Unlike the line above, root here is the constructor parameter, which shadows the
        // inherited field.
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
            // A value of 1 right after construction gives true; once executeBindings sets 0, this
            // returns false.
            if(mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

}

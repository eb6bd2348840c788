/*
 * Builds the coin screen binding from an inflated root view. The public constructor has
 * mapBindings fill a 17-slot array, placing each view whose id appears in sViewsWithIds at its
 * slot and the root at slot 0. The private constructor casts those slots into the superclass
 * fields, attaches this binding to the root under the dataBinding tag, sets the dirty flag and
 * requests a rebind. executeBindings writes nothing to the views; it only clears mDirtyFlags,
 * which hasPendingBindings reports.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdView;

import androidx.databinding.DataBindingComponent;

public class CoinFragmentBindingImpl extends CoinFragmentBinding {

    /**
     * Maps each layout id to its slot in the bindings array. Slots 1 to 16 are taken here, and
     * slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, with every bit set, so the object counts as pending until executeBindings
     * zeroes the flag.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(plus.talnerio.R.id.headerBarInclude, 1);
        sViewsWithIds.put(plus.talnerio.R.id.footerBarInclude, 2);
        sViewsWithIds.put(plus.talnerio.R.id.coinScroll, 3);
        sViewsWithIds.put(plus.talnerio.R.id.mainCoinImgBg, 4);
        sViewsWithIds.put(plus.talnerio.R.id.coinHeaderName, 5);
        sViewsWithIds.put(plus.talnerio.R.id.mainCoinImg, 6);
        sViewsWithIds.put(plus.talnerio.R.id.headerLine, 7);
        sViewsWithIds.put(plus.talnerio.R.id.coinLittle, 8);
        sViewsWithIds.put(plus.talnerio.R.id.coinEagleLittle, 9);
        sViewsWithIds.put(plus.talnerio.R.id.coinTailsLittle, 10);
        sViewsWithIds.put(plus.talnerio.R.id.coinLittleLabel, 11);
        sViewsWithIds.put(plus.talnerio.R.id.coinEagleLittleLabel, 12);
        sViewsWithIds.put(plus.talnerio.R.id.coinTailsLittleLabel, 13);
        sViewsWithIds.put(plus.talnerio.R.id.throwCoin, 14);
        sViewsWithIds.put(plus.talnerio.R.id.coinLabelText, 15);
        sViewsWithIds.put(plus.talnerio.R.id.adView, 16);
    }

    public CoinFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is one more than the highest slot in sViewsWithIds, so adding a view to the table
        // means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sViewsWithIds));
    }

    private CoinFragmentBindingImpl(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // Each index must equal the slot registered for that id, for example adView at 16 and
        // throwCoin at 14. Otherwise the cast fails or the wrong view lands in a field.
        super(bindingComponent, root2, 0, (AdView) bindings[16], (ImageView) bindings[9], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[15], (LinearLayout) bindings[8], (LinearLayout) bindings[11], (NestedScrollView) bindings[3], (ImageView) bindings[10], (TextView) bindings[13], (View) bindings[2], (View) bindings[1], (ImageView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[4], (Button) bindings[14]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root2.setTag(plus.talnerio.R.id.dataBinding, this);
        // The flag is written under the same monitor that executeBindings and hasPendingBindings
        // hold, so readers on other threads see a whole value.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}

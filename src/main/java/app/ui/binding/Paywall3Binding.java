/*
 * Binds the paywall layout's views and tracks a pending rebind. A 19-entry table maps view ids to
 * slots 1 through 19, and mapBindings fills a 20-slot array from the inflated root. The
 * constructor hands slots 1 to 19 to Paywall3BindingBase by position and keeps slot 0 itself. It
 * then tags the root with this binding, sets one dirty bit and requests a rebind, which
 * executeBindings answers by clearing the bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class Paywall3Binding extends Paywall3BindingBase {
  public static final SparseIntArray sViewsWithIds;

  public final RelativeLayout mboundView0;

  /**
   * Starts at -1, but the constructor sets it to 0x1 under the instance lock. executeBindings
   * brings it to 0, and hasPendingBindings reports true while it is nonzero.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(plus.talnerio.R.id.paywall3Container, 1);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3Close, 2);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3Label, 3);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3FutureContainer1, 4);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3FuturePoint1, 5);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3FutureText1, 6);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3FutureContainer2, 7);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3FuturePoint2, 8);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3FutureText2, 9);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3FutureContainer3, 10);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3FuturePoint3, 11);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3FutureText3, 12);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3FutureSplit, 13);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3Description, 14);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3BtnFree, 15);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3BtnFreeText, 16);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3BtnSubs, 17);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3BtnSubsLabel, 18);
    sViewsWithIds.put(plus.talnerio.R.id.paywall3BtnSubsText, 19);
  }

  public Paywall3Binding(DataBindingComponent bindingComponent, View root) {
    // 20 is one more than the highest slot in sViewsWithIds, which is 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sViewsWithIds));
  }

  private Paywall3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are passed by position. The base's frameContainer receives slot 15
    // (paywall3BtnFree), layoutRowA slot 1 (paywall3Container) and textFour slot 3
    // (paywall3Label), so field names do not follow the ids. Swapping two arguments of the same
    // type still compiles. The 0 is the local field count passed to ViewDataBinding.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[15]
        , (TextView) bindings[16]
        , (FrameLayout) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[14]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[10]
        , (ImageView) bindings[5]
        , (ImageView) bindings[8]
        , (ImageView) bindings[11]
        , (FrameLayout) bindings[13]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
        , (TextView) bindings[3]
        );
    // Slot 0 has no id in the table. It is the only view kept in this class rather than in the
    // base, and its tag is reset to null once mapping is done.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(plus.talnerio.R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // schedule the initial rebind
    requestRebind();
  }

  // Nothing to bind; just clears the pending flag.
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
}

  // Reports whether a rebind is still pending.
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}

/*
 * Connects the cryptoCoinModal layout to the base binding's view fields. mapBindings fills a
 * nineteen-slot array from the ids in sViewsWithIds, and the private constructor casts the slots
 * and passes them up in the base constructor's order, not in slot order. executeBindings binds no
 * values and only clears mDirtyFlags, which the constructor sets before requesting the first
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import plus.talnerio.R;

public class CryptoCoinModalBinding extends CryptoCoinModalBaseBinding {
  /**
   * Each check id is registered just before its text id, so the six checks take even slots 4 to 14
   * and their texts odd slots 5 to 15. For example, cryptoCoinModalCheck3 is slot 8 and
   * cryptoCoinModalText3 is slot 9.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cryptoCoinModalContainer, 1);
        sViewsWithIds.put(R.id.cryptoCoinModalShine, 2);
        sViewsWithIds.put(R.id.cryptoCoinModalLabel, 3);
        sViewsWithIds.put(R.id.cryptoCoinModalCheck1, 4);
        sViewsWithIds.put(R.id.cryptoCoinModalText1, 5);
        sViewsWithIds.put(R.id.cryptoCoinModalCheck2, 6);
        sViewsWithIds.put(R.id.cryptoCoinModalText2, 7);
        sViewsWithIds.put(R.id.cryptoCoinModalCheck3, 8);
        sViewsWithIds.put(R.id.cryptoCoinModalText3, 9);
        sViewsWithIds.put(R.id.cryptoCoinModalCheck4, 10);
        sViewsWithIds.put(R.id.cryptoCoinModalText4, 11);
        sViewsWithIds.put(R.id.cryptoCoinModalCheck5, 12);
        sViewsWithIds.put(R.id.cryptoCoinModalText5, 13);
        sViewsWithIds.put(R.id.cryptoCoinModalCheck6, 14);
        sViewsWithIds.put(R.id.cryptoCoinModalText6, 15);
        sViewsWithIds.put(R.id.cryptoCoinModalBtn, 16);
        sViewsWithIds.put(R.id.cryptoCoinModalBtnText, 17);
        sViewsWithIds.put(R.id.cryptoCoinModalClose, 18);
    
  }
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public CryptoCoinModalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nineteen slots: the root at 0 plus the eighteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sViewsWithIds));
  }
  private CryptoCoinModalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The arguments run as button container (16), button text (17), the six checks and close (all
    // ImageViews), container (1), label (3), shine (2), then the six texts. A wrong index among
    // the same-typed ImageViews or TextViews still compiles.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[16]
        , (TextView) bindings[17]
        , (ImageView) bindings[4]
        , (ImageView) bindings[6]
        , (ImageView) bindings[8]
        , (ImageView) bindings[10]
        , (ImageView) bindings[12]
        , (ImageView) bindings[14]
        , (ImageView) bindings[18]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[3]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[13]
        , (TextView) bindings[15]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Asks ViewDataBinding to run executeBindings on a later frame, which resets the flag set just
    // above.
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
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
}

/*
 * Connects the cryptoCoinInfoModal layout to the inherited view fields. mapBindings walks the
 * inflated tree once and fills a seven-slot array by the ids in sViewsWithIds, and the private
 * constructor casts each slot for the base constructor. Because executeBindings only clears
 * mDirtyFlags, the flag just records whether the rebind requested at construction has run.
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

public class CryptoCoinInfoModalBinding extends CryptoCoinInfoBaseBinding {
  /**
   * Maps each view id to its array slot; slot 0 belongs to the root, so numbering starts at 1.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cryptoCoinInfoModalContainer, 1);
        sViewsWithIds.put(R.id.cryptoCoinInfoModalShine, 2);
        sViewsWithIds.put(R.id.cryptoCoinInfoModalText, 3);
        sViewsWithIds.put(R.id.cryptoCoinInfoModalBtn, 4);
        sViewsWithIds.put(R.id.cryptoCoinInfoModalBtnText, 5);
        sViewsWithIds.put(R.id.cryptoCoinInfoModalClose, 6);
    
  }
  /**
   * Any nonzero value means a bind is pending; the constructor replaces this -1 with 1.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public CryptoCoinInfoModalBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root at 0 plus the six mapped ids. An id missing from the layout leaves its
    // slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sViewsWithIds));
  }
  private CryptoCoinInfoModalBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (RelativeLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Drops the layout tag that mapBindings read to recognise the root.
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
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

/*
 * Connects one layout holding splash, first onboarding slide and predict-alert views to the
 * inherited view fields. mapBindings fills an eighteen-slot array from the ids in sViewsWithIds,
 * and the private constructor casts the slots and passes them up. executeBindings only clears
 * mDirtyFlags, so hasPendingBindings is true after construction until that method runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import plus.talnerio.R;

public class SplashOnboardingPredictBinding extends ProgressBinding {
  /**
   * Slots fall into three groups: splash views 1 to 5, slide-0 views 6 to 10 and predict-alert
   * views 11 to 17. Slot 0 is left for the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.splashImg, 1);
    sViewsWithIds.put(R.id.splashBigCrystal, 2);
    sViewsWithIds.put(R.id.splashAppLabel, 3);
    sViewsWithIds.put(R.id.splashLabel, 4);
    sViewsWithIds.put(R.id.splashLoading, 5);
    sViewsWithIds.put(R.id.onbordingSlide0Container, 6);
    sViewsWithIds.put(R.id.onbordingSlide0Crystal, 7);
    sViewsWithIds.put(R.id.onbordingSlide0Label, 8);
    sViewsWithIds.put(R.id.onbordingSlide0BtnContainer, 9);
    sViewsWithIds.put(R.id.onbordingSlide0BtnText, 10);
    sViewsWithIds.put(R.id.predictAlertContainer, 11);
    sViewsWithIds.put(R.id.predictAlertCookie, 12);
    sViewsWithIds.put(R.id.predictAlertLabel, 13);
    sViewsWithIds.put(R.id.predictAlertText, 14);
    sViewsWithIds.put(R.id.predictAlertHelp, 15);
    sViewsWithIds.put(R.id.predictAlertBtnContainer, 16);
    sViewsWithIds.put(R.id.predictAlertBtnText, 17);
  }
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public SplashOnboardingPredictBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eighteen slots: the root at 0 plus the seventeen mapped ids. An id absent from the layout
    // leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sViewsWithIds));
  }
  private SplashOnboardingPredictBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // The base constructor takes the slide-0 button views first, then the predict-alert group,
    // then the splash group, so the ProgressBar in slot 5 is the last argument. Within the alert
    // group, help (15) comes before label (13) and text (14).
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[9]
        , (TextView) bindings[10]
        , (RelativeLayout) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (FrameLayout) bindings[16]
        , (TextView) bindings[17]
        , (RelativeLayout) bindings[11]
        , (ImageView) bindings[12]
        , (TextView) bindings[15]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[3]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[1]
        , (TextView) bindings[4]
        , (ProgressBar) bindings[5]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks the binding pending before requestRebind schedules the first executeBindings, which
    // resets this to 0.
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

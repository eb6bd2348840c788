/*
 * Declares typed view fields for one large scrollable layout. Being abstract, it is filled through
 * a subclass that locates the views and calls the constructor. The constructor forwards the
 * binding component, root and observable-field count to ViewDataBinding first, then copies each
 * view argument into the final field of the same name. Views are numbered per widget type by their
 * order among the parameters, giving frameLayout1 to frameLayout33, imageView1 to imageView20,
 * textView1 to textView34 and relativeLayout1 to relativeLayout19. The single NumberPicker,
 * ProgressBar and NestedScrollView are named by type alone.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Only a subclass can be instantiated, and it must also implement ViewDataBinding's abstract
 * methods such as executeBindings.
 */
public abstract class ScrollableScreenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageView1;

  /**
   * relativeLayout1 and relativeLayout2 are adjacent arguments of one type, so a caller that swaps
   * them still compiles but binds each field to the other view.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final FrameLayout frameLayout7;

  @NonNull
  public final FrameLayout frameLayout8;

  @NonNull
  public final TextView textView3;

  /**
   * Worked numbering example: imageView2 is the fifteenth view argument but only the second
   * ImageView one, after imageView1 in third position. Its number therefore counts ImageView
   * arguments alone.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final FrameLayout frameLayout9;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final FrameLayout frameLayout10;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final FrameLayout frameLayout11;

  /**
   * imageView6, imageView7 and imageView8 arrive as three consecutive ImageView arguments, so
   * their order at the call site alone decides which view each field gets.
   */
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final FrameLayout frameLayout12;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final FrameLayout frameLayout13;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final ImageView imageView13;

  /**
   * relativeLayout8 and relativeLayout9 are another adjacent same-type pair.
   */
  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final FrameLayout frameLayout14;

  @NonNull
  public final TextView textView17;

  /**
   * numberPicker is the only NumberPicker field, hence no number suffix. It sits between
   * textView17 and textView18 in the argument list.
   */
  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView textView18;

  /**
   * frameLayout15 through frameLayout26 are twelve FrameLayout arguments in a row, the longest
   * same-type run in the constructor. Only the call site fixes their relative order.
   */
  @NonNull
  public final FrameLayout frameLayout15;

  @NonNull
  public final FrameLayout frameLayout16;

  @NonNull
  public final FrameLayout frameLayout17;

  @NonNull
  public final FrameLayout frameLayout18;

  @NonNull
  public final FrameLayout frameLayout19;

  @NonNull
  public final FrameLayout frameLayout20;

  @NonNull
  public final FrameLayout frameLayout21;

  @NonNull
  public final FrameLayout frameLayout22;

  @NonNull
  public final FrameLayout frameLayout23;

  @NonNull
  public final FrameLayout frameLayout24;

  @NonNull
  public final FrameLayout frameLayout25;

  @NonNull
  public final FrameLayout frameLayout26;

  /**
   * relativeLayout10 to relativeLayout13 likewise form a run of four arguments of one type.
   */
  @NonNull
  public final RelativeLayout relativeLayout10;

  @NonNull
  public final RelativeLayout relativeLayout11;

  @NonNull
  public final RelativeLayout relativeLayout12;

  @NonNull
  public final RelativeLayout relativeLayout13;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final RelativeLayout relativeLayout14;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final FrameLayout frameLayout27;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final RelativeLayout relativeLayout15;

  @NonNull
  public final RelativeLayout relativeLayout16;

  /**
   * textView23 through textView28 are six consecutive TextView arguments.
   */
  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  /**
   * relativeLayout17 and relativeLayout18 are adjacent, just before progressBar.
   */
  @NonNull
  public final RelativeLayout relativeLayout17;

  @NonNull
  public final RelativeLayout relativeLayout18;

  /**
   * progressBar is the only ProgressBar field and comes between relativeLayout18 and textView29 in
   * the argument order.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final FrameLayout frameLayout28;

  /**
   * frameLayout28, frameLayout29 and frameLayout30 are three FrameLayout arguments in a row.
   */
  @NonNull
  public final FrameLayout frameLayout29;

  @NonNull
  public final FrameLayout frameLayout30;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final FrameLayout frameLayout31;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final RelativeLayout relativeLayout19;

  @NonNull
  public final FrameLayout frameLayout32;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final FrameLayout frameLayout33;

  /**
   * imageView17, imageView18 and imageView19 are another three-argument ImageView run, just before
   * textView33.
   */
  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final ImageView imageView20;

  /**
   * nestedScrollView is the last constructor argument and the only NestedScrollView field. Adding
   * a view earlier in the list shifts every later position in the subclass call.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Takes the binding component typed as Object, the root view and the observable-field count,
   * then 109 views in a fixed order that mixes widget types. A subclass must supply them in
   * exactly this order.
   */
  public ScrollableScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout1, FrameLayout frameLayout2, ImageView imageView1,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, FrameLayout frameLayout3,
      FrameLayout frameLayout4, TextView textView1, FrameLayout frameLayout5,
      FrameLayout frameLayout6, TextView textView2, FrameLayout frameLayout7,
      FrameLayout frameLayout8, TextView textView3, ImageView imageView2, TextView textView4,
      TextView textView5, RelativeLayout relativeLayout3, FrameLayout frameLayout9,
      TextView textView6, ImageView imageView3, ImageView imageView4, TextView textView7,
      FrameLayout frameLayout10, TextView textView8, TextView textView9, TextView textView10,
      RelativeLayout relativeLayout4, ImageView imageView5, FrameLayout frameLayout11,
      ImageView imageView6, ImageView imageView7, ImageView imageView8, TextView textView11,
      TextView textView12, TextView textView13, FrameLayout frameLayout12, ImageView imageView9,
      ImageView imageView10, TextView textView14, FrameLayout frameLayout13,
      RelativeLayout relativeLayout5, ImageView imageView11, TextView textView15,
      RelativeLayout relativeLayout6, ImageView imageView12, RelativeLayout relativeLayout7,
      TextView textView16, ImageView imageView13, RelativeLayout relativeLayout8,
      RelativeLayout relativeLayout9, FrameLayout frameLayout14, TextView textView17,
      NumberPicker numberPicker, TextView textView18, FrameLayout frameLayout15,
      FrameLayout frameLayout16, FrameLayout frameLayout17, FrameLayout frameLayout18,
      FrameLayout frameLayout19, FrameLayout frameLayout20, FrameLayout frameLayout21,
      FrameLayout frameLayout22, FrameLayout frameLayout23, FrameLayout frameLayout24,
      FrameLayout frameLayout25, FrameLayout frameLayout26, RelativeLayout relativeLayout10,
      RelativeLayout relativeLayout11, RelativeLayout relativeLayout12,
      RelativeLayout relativeLayout13, TextView textView19, RelativeLayout relativeLayout14,
      TextView textView20, TextView textView21, FrameLayout frameLayout27, TextView textView22,
      RelativeLayout relativeLayout15, RelativeLayout relativeLayout16, TextView textView23,
      TextView textView24, TextView textView25, TextView textView26, TextView textView27,
      TextView textView28, RelativeLayout relativeLayout17, RelativeLayout relativeLayout18,
      ProgressBar progressBar, TextView textView29, ImageView imageView14,
      FrameLayout frameLayout28, FrameLayout frameLayout29, FrameLayout frameLayout30,
      ImageView imageView15, TextView textView30, TextView textView31, FrameLayout frameLayout31,
      ImageView imageView16, RelativeLayout relativeLayout19, FrameLayout frameLayout32,
      TextView textView32, FrameLayout frameLayout33, ImageView imageView17, ImageView imageView18,
      ImageView imageView19, TextView textView33, TextView textView34, ImageView imageView20,
      NestedScrollView nestedScrollView) {
    // Must come first, as Java requires. ViewDataBinding sizes its storage for observed fields
    // from _localFieldCount, so a subclass with none can pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the argument reference as given, so the field points at the very view
    // the subclass found; a null argument is stored unchanged.
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.imageView1 = imageView1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.textView1 = textView1;
    this.frameLayout5 = frameLayout5;
    this.frameLayout6 = frameLayout6;
    this.textView2 = textView2;
    this.frameLayout7 = frameLayout7;
    this.frameLayout8 = frameLayout8;
    this.textView3 = textView3;
    this.imageView2 = imageView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.relativeLayout3 = relativeLayout3;
    this.frameLayout9 = frameLayout9;
    this.textView6 = textView6;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.textView7 = textView7;
    this.frameLayout10 = frameLayout10;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.relativeLayout4 = relativeLayout4;
    this.imageView5 = imageView5;
    this.frameLayout11 = frameLayout11;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.frameLayout12 = frameLayout12;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.textView14 = textView14;
    this.frameLayout13 = frameLayout13;
    this.relativeLayout5 = relativeLayout5;
    this.imageView11 = imageView11;
    this.textView15 = textView15;
    this.relativeLayout6 = relativeLayout6;
    this.imageView12 = imageView12;
    this.relativeLayout7 = relativeLayout7;
    this.textView16 = textView16;
    this.imageView13 = imageView13;
    this.relativeLayout8 = relativeLayout8;
    this.relativeLayout9 = relativeLayout9;
    this.frameLayout14 = frameLayout14;
    this.textView17 = textView17;
    // The single NumberPicker is assigned exactly once, as its final field requires.
    this.numberPicker = numberPicker;
    this.textView18 = textView18;
    this.frameLayout15 = frameLayout15;
    this.frameLayout16 = frameLayout16;
    this.frameLayout17 = frameLayout17;
    this.frameLayout18 = frameLayout18;
    this.frameLayout19 = frameLayout19;
    this.frameLayout20 = frameLayout20;
    this.frameLayout21 = frameLayout21;
    this.frameLayout22 = frameLayout22;
    this.frameLayout23 = frameLayout23;
    this.frameLayout24 = frameLayout24;
    this.frameLayout25 = frameLayout25;
    this.frameLayout26 = frameLayout26;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayout11 = relativeLayout11;
    this.relativeLayout12 = relativeLayout12;
    this.relativeLayout13 = relativeLayout13;
    this.textView19 = textView19;
    this.relativeLayout14 = relativeLayout14;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.frameLayout27 = frameLayout27;
    this.textView22 = textView22;
    this.relativeLayout15 = relativeLayout15;
    this.relativeLayout16 = relativeLayout16;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.relativeLayout17 = relativeLayout17;
    this.relativeLayout18 = relativeLayout18;
    this.progressBar = progressBar;
    this.textView29 = textView29;
    this.imageView14 = imageView14;
    this.frameLayout28 = frameLayout28;
    this.frameLayout29 = frameLayout29;
    this.frameLayout30 = frameLayout30;
    this.imageView15 = imageView15;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.frameLayout31 = frameLayout31;
    this.imageView16 = imageView16;
    this.relativeLayout19 = relativeLayout19;
    this.frameLayout32 = frameLayout32;
    this.textView32 = textView32;
    this.frameLayout33 = frameLayout33;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.imageView20 = imageView20;
    // This is the last assignment, and every final field must be assigned by this point or the
    // class will not compile. Adding a field therefore means adding both a parameter and an
    // assignment.
    this.nestedScrollView = nestedScrollView;
  }
}

/*
 * Holds typed references to the views of one inflated layout, so other code can reach each view
 * directly instead of looking it up at each use. The constructor hands the binding component, the
 * root view and the count of observable local fields to ViewDataBinding, then stores each of its
 * 141 view arguments in the public final field of the same name, in the same order. After
 * construction the references never change, so every holder of the binding shares the same view
 * instances for the life of the binding. The class is abstract and implements none of
 * ViewDataBinding's abstract methods, such as executeBindings, so a concrete subclass must supply
 * them and call this constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that a subclass supplies the binding logic ViewDataBinding requires. This level only
 * owns the view references: nothing here reads, changes or listens to a view.
 */
public abstract class SettingsFormBinding extends ViewDataBinding {
  /**
   * Every field is public and final. Any holder of the binding can call methods on the views, but
   * no one can replace a reference, because each is assigned exactly once in the constructor.
   */
  public final RelativeLayout relativeLayout1;

  public final FrameLayout frameLayout2;

  public final RelativeLayout relativeLayout3;

  /**
   * The only ScrollView field. A ScrollView accepts a single direct child, so whatever scrolls
   * inside it sits under one container in the layout.
   */
  public final ScrollView scrollView4;

  public final RelativeLayout relativeLayout5;

  public final RelativeLayout relativeLayout6;

  public final FrameLayout frameLayout7;

  public final FrameLayout frameLayout8;

  public final TextView textView9;

  public final TextView textView10;

  public final FrameLayout frameLayout11;

  public final FrameLayout frameLayout12;

  public final FrameLayout frameLayout13;

  public final FrameLayout frameLayout14;

  public final FrameLayout frameLayout15;

  public final FrameLayout frameLayout16;

  public final TextView textView17;

  public final ImageView imageView18;

  public final TextView textView19;

  /**
   * The only EditText field, so it is the one view here that takes typed input. getText() returns
   * an Editable that keeps changing as the user types, so copy it with toString() if a fixed value
   * is needed.
   */
  public final EditText editText20;

  public final TextView textView21;

  public final TextView textView22;

  public final TextView textView23;

  public final FrameLayout frameLayout24;

  public final RelativeLayout relativeLayout25;

  public final FrameLayout frameLayout26;

  public final TextView textView27;

  public final ImageView imageView28;

  public final TextView textView29;

  public final RelativeLayout relativeLayout30;

  /**
   * First of eight NumberPicker fields (31, 32, 33, 45, 48, 49, 50 and 51). Set a picker's minimum
   * and maximum before its value, because setValue keeps the value inside the range that is
   * current when it is called.
   */
  public final NumberPicker numberPicker31;

  public final NumberPicker numberPicker32;

  public final NumberPicker numberPicker33;

  public final TextView textView34;

  public final TextView textView35;

  public final FrameLayout frameLayout36;

  public final RelativeLayout relativeLayout37;

  public final FrameLayout frameLayout38;

  public final TextView textView39;

  public final ImageView imageView40;

  public final TextView textView41;

  public final TextView textView42;

  /**
   * Declared only as View, so only View methods such as setVisibility are reachable without a
   * cast. A cast to a narrower type throws ClassCastException at run time if the inflated view is
   * not that type.
   */
  public final View view43;

  public final TextView textView44;

  public final NumberPicker numberPicker45;

  public final RelativeLayout relativeLayout46;

  public final TextView textView47;

  public final NumberPicker numberPicker48;

  public final NumberPicker numberPicker49;

  public final NumberPicker numberPicker50;

  public final NumberPicker numberPicker51;

  public final FrameLayout frameLayout52;

  public final RelativeLayout relativeLayout53;

  public final ImageView imageView54;

  public final FrameLayout frameLayout55;

  public final ImageView imageView56;

  public final ImageView imageView57;

  public final ImageView imageView58;

  public final TextView textView59;

  public final TextView textView60;

  public final TextView textView61;

  public final FrameLayout frameLayout62;

  public final ImageView imageView63;

  public final ImageView imageView64;

  public final TextView textView65;

  public final FrameLayout frameLayout66;

  public final RelativeLayout relativeLayout67;

  public final FrameLayout frameLayout68;

  public final ImageView imageView69;

  public final TextView textView70;

  public final FrameLayout frameLayout71;

  public final ImageView imageView72;

  public final TextView textView73;

  public final FrameLayout frameLayout74;

  public final ImageView imageView75;

  public final TextView textView76;

  public final FrameLayout frameLayout77;

  public final ImageView imageView78;

  public final TextView textView79;

  public final FrameLayout frameLayout80;

  public final TextView textView81;

  public final ImageView imageView82;

  public final TextView textView83;

  public final TextView textView84;

  public final TextView textView85;

  public final FrameLayout frameLayout86;

  public final RelativeLayout relativeLayout87;

  public final FrameLayout frameLayout88;

  public final FrameLayout frameLayout89;

  public final FrameLayout frameLayout90;

  public final FrameLayout frameLayout91;

  public final FrameLayout frameLayout92;

  public final FrameLayout frameLayout93;

  public final FrameLayout frameLayout94;

  public final FrameLayout frameLayout95;

  public final RelativeLayout relativeLayout96;

  public final RelativeLayout relativeLayout97;

  public final RelativeLayout relativeLayout98;

  public final FrameLayout frameLayout99;

  public final TextView textView100;

  public final ImageView imageView101;

  public final TextView textView102;

  public final TextView textView103;

  public final TextView textView104;

  public final FrameLayout frameLayout105;

  public final RelativeLayout relativeLayout106;

  public final FrameLayout frameLayout107;

  public final TextView textView108;

  public final ImageView imageView109;

  public final TextView textView110;

  public final TextView textView111;

  public final FrameLayout frameLayout112;

  public final TextView textView113;

  public final TextView textView114;

  public final TextView textView115;

  public final FrameLayout frameLayout116;

  public final RelativeLayout relativeLayout117;

  public final FrameLayout frameLayout118;

  public final FrameLayout frameLayout119;

  public final FrameLayout frameLayout120;

  public final TextView textView121;

  public final FrameLayout frameLayout122;

  public final TextView textView123;

  public final FrameLayout frameLayout124;

  public final FrameLayout frameLayout125;

  public final FrameLayout frameLayout126;

  public final RelativeLayout relativeLayout127;

  public final FrameLayout frameLayout128;

  public final TextView textView129;

  public final TextView textView130;

  public final FrameLayout frameLayout131;

  /**
   * The only LinearLayout field. It places its children in a single row or column, unlike the
   * RelativeLayout and FrameLayout fields, which position children relative to each other or stack
   * them.
   */
  public final LinearLayout linearLayout132;

  public final ImageView imageView133;

  public final ImageView imageView134;

  public final ImageView imageView135;

  public final ImageView imageView136;

  public final ImageView imageView137;

  public final ImageView imageView138;

  public final ImageView imageView139;

  public final ImageView imageView140;

  /**
   * Last of the 141 fields, matched to the last constructor parameter. A field added after it must
   * also be appended to the parameter list and assigned at the end of the constructor, or the
   * class will not compile.
   */
  public final ImageView imageView141;

  /**
   * Takes every view as a separate positional parameter, in the order the fields are declared. Two
   * parameters of the same type, such as frameLayout88 and frameLayout89, can be swapped by a
   * caller with no compile error, and the two fields would then point at each other's views.
   * Callers must therefore keep this order exactly. Adding, removing or retyping a view changes
   * this signature and every call to it.
   */
  public SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayout1, FrameLayout frameLayout2, RelativeLayout relativeLayout3,
      ScrollView scrollView4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6,
      FrameLayout frameLayout7, FrameLayout frameLayout8, TextView textView9, TextView textView10,
      FrameLayout frameLayout11, FrameLayout frameLayout12, FrameLayout frameLayout13,
      FrameLayout frameLayout14, FrameLayout frameLayout15, FrameLayout frameLayout16,
      TextView textView17, ImageView imageView18, TextView textView19, EditText editText20,
      TextView textView21, TextView textView22, TextView textView23, FrameLayout frameLayout24,
      RelativeLayout relativeLayout25, FrameLayout frameLayout26, TextView textView27,
      ImageView imageView28, TextView textView29, RelativeLayout relativeLayout30,
      NumberPicker numberPicker31, NumberPicker numberPicker32, NumberPicker numberPicker33,
      TextView textView34, TextView textView35, FrameLayout frameLayout36,
      RelativeLayout relativeLayout37, FrameLayout frameLayout38, TextView textView39,
      ImageView imageView40, TextView textView41, TextView textView42, View view43,
      TextView textView44, NumberPicker numberPicker45, RelativeLayout relativeLayout46,
      TextView textView47, NumberPicker numberPicker48, NumberPicker numberPicker49,
      NumberPicker numberPicker50, NumberPicker numberPicker51, FrameLayout frameLayout52,
      RelativeLayout relativeLayout53, ImageView imageView54, FrameLayout frameLayout55,
      ImageView imageView56, ImageView imageView57, ImageView imageView58, TextView textView59,
      TextView textView60, TextView textView61, FrameLayout frameLayout62, ImageView imageView63,
      ImageView imageView64, TextView textView65, FrameLayout frameLayout66,
      RelativeLayout relativeLayout67, FrameLayout frameLayout68, ImageView imageView69,
      TextView textView70, FrameLayout frameLayout71, ImageView imageView72, TextView textView73,
      FrameLayout frameLayout74, ImageView imageView75, TextView textView76, FrameLayout frameLayout77,
      ImageView imageView78, TextView textView79, FrameLayout frameLayout80, TextView textView81,
      ImageView imageView82, TextView textView83, TextView textView84, TextView textView85,
      FrameLayout frameLayout86, RelativeLayout relativeLayout87, FrameLayout frameLayout88,
      FrameLayout frameLayout89, FrameLayout frameLayout90, FrameLayout frameLayout91,
      FrameLayout frameLayout92, FrameLayout frameLayout93, FrameLayout frameLayout94,
      FrameLayout frameLayout95, RelativeLayout relativeLayout96, RelativeLayout relativeLayout97,
      RelativeLayout relativeLayout98, FrameLayout frameLayout99, TextView textView100,
      ImageView imageView101, TextView textView102, TextView textView103, TextView textView104,
      FrameLayout frameLayout105, RelativeLayout relativeLayout106, FrameLayout frameLayout107,
      TextView textView108, ImageView imageView109, TextView textView110, TextView textView111,
      FrameLayout frameLayout112, TextView textView113, TextView textView114, TextView textView115,
      FrameLayout frameLayout116, RelativeLayout relativeLayout117, FrameLayout frameLayout118,
      FrameLayout frameLayout119, FrameLayout frameLayout120, TextView textView121,
      FrameLayout frameLayout122, TextView textView123, FrameLayout frameLayout124,
      FrameLayout frameLayout125, FrameLayout frameLayout126, RelativeLayout relativeLayout127,
      FrameLayout frameLayout128, TextView textView129, TextView textView130,
      FrameLayout frameLayout131, LinearLayout linearLayout132, ImageView imageView133,
      ImageView imageView134, ImageView imageView135, ImageView imageView136, ImageView imageView137,
      ImageView imageView138, ImageView imageView139, ImageView imageView140, ImageView imageView141) {
    // Java requires the super call to come first. ViewDataBinding keeps the root view and the
    // binding component, and takes _localFieldCount as the number of observable local fields it
    // can track for the subclass; zero means none are tracked. The view fields below are assigned
    // only after this call returns.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line copies one parameter into the field of the same name. Because the fields are
    // final, the compiler demands that each be assigned exactly once on every path through the
    // constructor, so dropping or duplicating a line fails to compile. No argument is checked, so
    // a null argument leaves its field null.
    this.relativeLayout1 = relativeLayout1;
    this.frameLayout2 = frameLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.scrollView4 = scrollView4;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.frameLayout7 = frameLayout7;
    this.frameLayout8 = frameLayout8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.frameLayout11 = frameLayout11;
    this.frameLayout12 = frameLayout12;
    this.frameLayout13 = frameLayout13;
    this.frameLayout14 = frameLayout14;
    this.frameLayout15 = frameLayout15;
    this.frameLayout16 = frameLayout16;
    this.textView17 = textView17;
    this.imageView18 = imageView18;
    this.textView19 = textView19;
    // The binding stores the EditText itself, not its text, so reading this field later always
    // gives the view's current contents, never a copy taken at construction.
    this.editText20 = editText20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.frameLayout24 = frameLayout24;
    this.relativeLayout25 = relativeLayout25;
    this.frameLayout26 = frameLayout26;
    this.textView27 = textView27;
    this.imageView28 = imageView28;
    this.textView29 = textView29;
    this.relativeLayout30 = relativeLayout30;
    // The first three pickers are assigned together here, and the other five further down. The
    // assignment order has no effect, since no step reads another field or calls into a view.
    this.numberPicker31 = numberPicker31;
    this.numberPicker32 = numberPicker32;
    this.numberPicker33 = numberPicker33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.frameLayout36 = frameLayout36;
    this.relativeLayout37 = relativeLayout37;
    this.frameLayout38 = frameLayout38;
    this.textView39 = textView39;
    this.imageView40 = imageView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    // Stored under the plain View type whatever subclass was passed in, so the narrower type is
    // not kept by this field.
    this.view43 = view43;
    this.textView44 = textView44;
    this.numberPicker45 = numberPicker45;
    this.relativeLayout46 = relativeLayout46;
    this.textView47 = textView47;
    this.numberPicker48 = numberPicker48;
    this.numberPicker49 = numberPicker49;
    this.numberPicker50 = numberPicker50;
    this.numberPicker51 = numberPicker51;
    this.frameLayout52 = frameLayout52;
    this.relativeLayout53 = relativeLayout53;
    this.imageView54 = imageView54;
    this.frameLayout55 = frameLayout55;
    this.imageView56 = imageView56;
    this.imageView57 = imageView57;
    this.imageView58 = imageView58;
    this.textView59 = textView59;
    this.textView60 = textView60;
    this.textView61 = textView61;
    this.frameLayout62 = frameLayout62;
    this.imageView63 = imageView63;
    this.imageView64 = imageView64;
    this.textView65 = textView65;
    this.frameLayout66 = frameLayout66;
    this.relativeLayout67 = relativeLayout67;
    this.frameLayout68 = frameLayout68;
    this.imageView69 = imageView69;
    this.textView70 = textView70;
    this.frameLayout71 = frameLayout71;
    this.imageView72 = imageView72;
    this.textView73 = textView73;
    this.frameLayout74 = frameLayout74;
    this.imageView75 = imageView75;
    this.textView76 = textView76;
    this.frameLayout77 = frameLayout77;
    this.imageView78 = imageView78;
    this.textView79 = textView79;
    this.frameLayout80 = frameLayout80;
    this.textView81 = textView81;
    this.imageView82 = imageView82;
    this.textView83 = textView83;
    this.textView84 = textView84;
    this.textView85 = textView85;
    this.frameLayout86 = frameLayout86;
    // Like every other assignment, this one only stores the reference. Layout parameters,
    // visibility and listeners stay as the inflated layout left them until other code changes them
    // through the field.
    this.relativeLayout87 = relativeLayout87;
    this.frameLayout88 = frameLayout88;
    this.frameLayout89 = frameLayout89;
    this.frameLayout90 = frameLayout90;
    this.frameLayout91 = frameLayout91;
    this.frameLayout92 = frameLayout92;
    this.frameLayout93 = frameLayout93;
    this.frameLayout94 = frameLayout94;
    this.frameLayout95 = frameLayout95;
    this.relativeLayout96 = relativeLayout96;
    this.relativeLayout97 = relativeLayout97;
    this.relativeLayout98 = relativeLayout98;
    this.frameLayout99 = frameLayout99;
    this.textView100 = textView100;
    this.imageView101 = imageView101;
    this.textView102 = textView102;
    this.textView103 = textView103;
    this.textView104 = textView104;
    this.frameLayout105 = frameLayout105;
    this.relativeLayout106 = relativeLayout106;
    this.frameLayout107 = frameLayout107;
    this.textView108 = textView108;
    this.imageView109 = imageView109;
    this.textView110 = textView110;
    this.textView111 = textView111;
    this.frameLayout112 = frameLayout112;
    this.textView113 = textView113;
    this.textView114 = textView114;
    this.textView115 = textView115;
    this.frameLayout116 = frameLayout116;
    this.relativeLayout117 = relativeLayout117;
    this.frameLayout118 = frameLayout118;
    this.frameLayout119 = frameLayout119;
    this.frameLayout120 = frameLayout120;
    this.textView121 = textView121;
    this.frameLayout122 = frameLayout122;
    this.textView123 = textView123;
    this.frameLayout124 = frameLayout124;
    this.frameLayout125 = frameLayout125;
    this.frameLayout126 = frameLayout126;
    this.relativeLayout127 = relativeLayout127;
    this.frameLayout128 = frameLayout128;
    this.textView129 = textView129;
    this.textView130 = textView130;
    this.frameLayout131 = frameLayout131;
    // The LinearLayout and the nine ImageViews assigned after it are the last arguments in the
    // parameter list, so they must stay at its end in this order.
    this.linearLayout132 = linearLayout132;
    this.imageView133 = imageView133;
    this.imageView134 = imageView134;
    this.imageView135 = imageView135;
    this.imageView136 = imageView136;
    this.imageView137 = imageView137;
    this.imageView138 = imageView138;
    this.imageView139 = imageView139;
    this.imageView140 = imageView140;
    // Last assignment. Once the constructor returns, every field is set and none can change, so a
    // subclass constructor may read any field right after its own super call.
    this.imageView141 = imageView141;
  }
}

/*
 * Holds final references to the views of one layout so that callers reach them without lookups. It
 * covers a button and its text, six check images, six text views, a close button, a container, a
 * label and a shine frame. The constructor takes every view and hands the binding component, root
 * and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CryptoCoinModalBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout button;

  @NonNull
  public final TextView buttonText;

  /**
   * check1 to check6 are separate fields, not an array, so code that updates all six must name
   * each one.
   */
  @NonNull
  public final ImageView check1;

  @NonNull
  public final ImageView check2;

  @NonNull
  public final ImageView check3;

  @NonNull
  public final ImageView check4;

  @NonNull
  public final ImageView check5;

  @NonNull
  public final ImageView check6;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final FrameLayout shine;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  public CryptoCoinModalBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout button, TextView buttonText, ImageView check1, ImageView check2, ImageView check3,
      ImageView check4, ImageView check5, ImageView check6, ImageView closeButton,
      RelativeLayout container, TextView label, FrameLayout shine, TextView text1, TextView text2,
      TextView text3, TextView text4, TextView text5, TextView text6) {
    // The superclass must be set up first, so the view fields are assigned after it. Each one is
    // final and is set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonText = buttonText;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.check5 = check5;
    this.check6 = check6;
    this.closeButton = closeButton;
    this.container = container;
    this.label = label;
    this.shine = shine;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
  }
}

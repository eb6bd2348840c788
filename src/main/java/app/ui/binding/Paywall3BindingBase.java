/*
 * Holds final references to 19 paywall views, each set once by the constructor and readable by any
 * code that has the binding. The rebind machinery that Paywall3Binding drives comes from
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class Paywall3BindingBase extends ViewDataBinding {
  public final FrameLayout frameContainer;

  public final TextView titleText;

  public final FrameLayout frameSecondary;

  public final TextView subtitleText;

  public final TextView captionText;

  public final ImageView iconImage;

  public final ImageView imageOne;

  public final ImageView imageThree;

  public final ImageView imageTwo;

  public final TextView labelText;

  public final RelativeLayout layoutRowA;

  public final RelativeLayout layoutRowB;

  public final RelativeLayout layoutRowC;

  public final RelativeLayout layoutRowD;

  public final TextView textFour;

  public final TextView textOne;

  public final TextView textThree;

  public final TextView textTwo;

  public final FrameLayout frameFooter;

  /**
   * The parameter order differs from the field declaration order. layoutRowA comes seventh, right
   * after iconImage, and the parameters run imageOne, imageTwo, imageThree while the fields list
   * imageThree second. Callers pass views by position, so this order is what Paywall3Binding's
   * super call must follow.
   */
  public Paywall3BindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, TextView titleText, FrameLayout frameSecondary,
      TextView subtitleText, TextView captionText, ImageView iconImage, RelativeLayout layoutRowA,
      TextView labelText, RelativeLayout layoutRowB, RelativeLayout layoutRowC,
      RelativeLayout layoutRowD, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      FrameLayout frameFooter, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour) {
    // Java requires the super call first. It passes the binding component, the root and the count
    // of observed local fields to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.frameSecondary = frameSecondary;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.layoutRowA = layoutRowA;
    this.layoutRowB = layoutRowB;
    this.layoutRowC = layoutRowC;
    this.layoutRowD = layoutRowD;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.frameFooter = frameFooter;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }
}

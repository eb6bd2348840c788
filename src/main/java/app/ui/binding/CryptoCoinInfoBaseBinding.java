/*
 * Gives screens typed, final references to six views of one layout. A subclass locates the views
 * and passes them to the constructor, which hands the binding component, root and observable-field
 * count up to ViewDataBinding before storing each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CryptoCoinInfoBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout shine;

  @NonNull
  public final TextView text;

  /**
   * Arguments are positional, so swapping the two FrameLayout or the two TextView arguments at a
   * call site still compiles but stores each view in the other's field.
   */
  public CryptoCoinInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout buttonContainer, TextView buttonText, ImageView closeButton,
      RelativeLayout container, FrameLayout shine, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.buttonText = buttonText;
    this.closeButton = closeButton;
    this.container = container;
    this.shine = shine;
    this.text = text;
  }
}

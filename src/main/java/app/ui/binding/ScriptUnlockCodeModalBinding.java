/*
 * Declares the view fields for the unlock-code modal: a container, label, close icon, text input,
 * and a button with its text. Each field is set once by the constructor and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import plus.talnerio.R;

public abstract class ScriptUnlockCodeModalBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout button;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView label;

  public ScriptUnlockCodeModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout button, TextView buttonText, ImageView closeButton, RelativeLayout container,
      EditText input, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonText = buttonText;
    this.closeButton = closeButton;
    this.container = container;
    this.input = input;
    this.label = label;
  }

  @NonNull
  public static ScriptUnlockCodeModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates script_unlock_code_modal with no parent and the default binding component, then
    // casts the result to this type. Passing a null parent with attach set to false gives a
    // detached view tree, which the caller places on screen itself.
    return (ScriptUnlockCodeModalBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.script_unlock_code_modal, null, false, DataBindingUtil.getDefaultComponent());
  }
}

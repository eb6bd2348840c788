/*
 * Declares the view fields for the unlock-graduate modal: a container, label, two description
 * texts, a multiplier text, a key icon, a close icon, and a start container with its text. Each
 * field is assigned once in the constructor. inflate builds the layout detached from any parent,
 * using the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import plus.talnerio.R;

public abstract class ScriptUnlockGraduateModalBinding extends ViewDataBinding {
  @NonNull
  public final TextView multiplierText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final ImageView keyIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final FrameLayout startContainer;

  @NonNull
  public final TextView startButton;

  public ScriptUnlockGraduateModalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView multiplierText, ImageView closeButton, RelativeLayout container,
      TextView description2, TextView description3, ImageView keyIcon, TextView label,
      FrameLayout startContainer, TextView startButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiplierText = multiplierText;
    this.closeButton = closeButton;
    this.container = container;
    this.description2 = description2;
    this.description3 = description3;
    this.keyIcon = keyIcon;
    this.label = label;
    this.startContainer = startContainer;
    this.startButton = startButton;
  }

  @NonNull
  public static ScriptUnlockGraduateModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates script_unlock_graduate_modal with a null parent and attach set to false, so the
    // returned root is not yet in any view hierarchy. The result is cast to this abstract type.
    return (ScriptUnlockGraduateModalBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.script_unlock_graduate_modal, null, false, DataBindingUtil.getDefaultComponent());
  }
}

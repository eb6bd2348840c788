/*
 * Holds the fourteen views of the fourth paywall layout as public final fields. A subclass looks
 * the views up and passes them in. The constructor forwards the component, root view and local
 * field count to ViewDataBinding and then stores each view once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

// app.ui.binding.Paywall4BaseBinding
public abstract class Paywall4BaseBinding extends ViewDataBinding {
    /**
     * Seven TextView and four RelativeLayout parameters sit side by side, so a caller that swaps
     * two of them still compiles; the casts in Paywall4Binding must follow this order exactly.
     */
    public Paywall4BaseBinding(
            Object o, View view, int i, FrameLayout frameLayout, TextView textView,
            ImageView imageView, RelativeLayout relativeLayout, ImageView imageView2,
            RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, TextView textView3,
            TextView textView4, TextView textView5, TextView textView6,
            RelativeLayout relativeLayout5, TextView textView7, TextView textView8
    ) {
        super(o, view, i);
        btnSubsFrame = frameLayout;
        btnSubsText = textView;
        closeButton = imageView;
        container = relativeLayout;
        iconImage = imageView2;
        infoBlock = relativeLayout3;
        infoBlockHeader = relativeLayout4;
        infoBlockHeaderText = textView3;
        infoBlockText1 = textView4;
        infoBlockText2 = textView5;
        infoBlockText3 = textView6;
        labelContainer = relativeLayout5;
        text1 = textView7;
        text2 = textView8;
    }

    /**
     * Each field is final and set only in the constructor, so a binding never points at a
     * different view later.
     */
    public final FrameLayout btnSubsFrame;
    public final TextView btnSubsText;
    public final ImageView closeButton;
    public final RelativeLayout container;
    public final ImageView iconImage;
    public final RelativeLayout infoBlock;
    public final RelativeLayout infoBlockHeader;
    public final TextView infoBlockHeaderText;
    public final TextView infoBlockText1;
    public final TextView infoBlockText2;
    public final TextView infoBlockText3;
    public final RelativeLayout labelContainer;
    public final TextView text1;
    public final TextView text2;
}

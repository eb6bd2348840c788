/*
 * Holds the 22 views of the second subscription paywall layout as public final fields, including
 * the layout's root. A subclass passes in the looked-up views. The constructor forwards the
 * component, root view and local field count to ViewDataBinding and stores each view once, so no
 * field changes afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

// app.ui.binding.PaywallSubs2BaseBinding
public abstract class PaywallSubs2BaseBinding extends ViewDataBinding {
    /**
     * Ten TextView, five RelativeLayout, four ImageView and three FrameLayout parameters are mixed
     * here, so an argument swapped with another of the same type still compiles; the casts in
     * PaywallSubs2Binding must follow this order.
     */
    public PaywallSubs2BaseBinding(
            Object o, View view, int i, ImageView imageView, TextView textView,
            ImageView image, TextView cText, ImageView imageView4,
            TextView textView5, RelativeLayout relativeLayout, TextView textView6,
            FrameLayout frameLayout, TextView btnContainerText, ImageView closeButton,
            RelativeLayout container, RelativeLayout relativeLayout8, RelativeLayout descriptionContainer,
            FrameLayout descriptionBlock, TextView priceNew, TextView priceTime,
            TextView dText1, TextView dText2, TextView dText3,
            RelativeLayout topContainer, FrameLayout vipLabel
    ) {
        super(o, view, i);
        access1Img = imageView;
        access1Text = textView;
        access2Img = image;
        access2Text = cText;
        access3Img = imageView4;
        access3Text = textView5;
        allMethodsContainer = relativeLayout;
        bottomDescription = textView6;
        btnContainer = frameLayout;
        this.btnContainerText = btnContainerText;
        this.closeButton = closeButton;
        this.container = container;
        // Filled from relativeLayout8; PaywallSubs2Binding passes its slot 0 there and uses this
        // field as its root instead of declaring its own.
        root = relativeLayout8;
        this.descriptionContainer = descriptionContainer;
        this.descriptionBlock = descriptionBlock;
        this.priceNew = priceNew;
        this.priceTime = priceTime;
        descriptionText1 = dText1;
        descriptionText2 = dText2;
        descriptionText3 = dText3;
        this.topContainer = topContainer;
        this.vipLabel = vipLabel;
    }

    public final ImageView access1Img;
    public final TextView access1Text;
    public final ImageView access2Img;
    public final TextView access2Text;
    public final ImageView access3Img;
    public final TextView access3Text;
    public final RelativeLayout allMethodsContainer;
    public final TextView bottomDescription;
    public final FrameLayout btnContainer;
    public final TextView btnContainerText;
    public final ImageView closeButton;
    public final RelativeLayout container;
    public final RelativeLayout root;
    public final RelativeLayout descriptionContainer;
    public final FrameLayout descriptionBlock;
    public final TextView priceNew;
    public final TextView priceTime;
    public final TextView descriptionText1;
    public final TextView descriptionText2;
    public final TextView descriptionText3;
    public final RelativeLayout topContainer;
    public final FrameLayout vipLabel;
}

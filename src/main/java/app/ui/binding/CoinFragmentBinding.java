/*
 * Holds typed references to the views of the coin screen layout, so callers reach each widget as a
 * field instead of looking it up by id. A concrete subclass resolves the views from the inflated
 * root and hands them to the constructor. The constructor passes the binding component, root and
 * local field count on to ViewDataBinding and stores each view in a final field. Each field is set
 * once here and cannot change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class CoinFragmentBinding extends ViewDataBinding {
    public final AdView adView;
    public final ImageView coinEagleLittle;
    public final TextView coinEagleLittleLabel;
    public final TextView coinHeaderName;
    public final TextView coinLabelText;
    public final LinearLayout coinLittle;
    public final LinearLayout coinLittleLabel;
    public final NestedScrollView coinScroll;
    public final ImageView coinTailsLittle;
    public final TextView coinTailsLittleLabel;
    /**
     * The two include bars are kept as plain View, so callers that need their inner widgets must
     * look them up from these roots.
     */
    public final View footerBarInclude;
    public final View headerBarInclude;
    public final ImageView headerLine;
    public final ImageView mainCoinImg;
    public final ImageView mainCoinImgBg;
    public final Button throwCoin;

    /**
     * Views arrive in the same alphabetical order as the field list. A subclass must pass each
     * view in its matching position, because same-typed neighbours such as coinEagleLittle and the
     * other little coin ImageViews would swap silently without any cast error.
     */
    public CoinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView, ImageView coinEagleLittle, TextView coinEagleLittleLabel, TextView coinHeaderName, TextView coinLabelText, LinearLayout coinLittle, LinearLayout coinLittleLabel, NestedScrollView coinScroll, ImageView coinTailsLittle, TextView coinTailsLittleLabel, View footerBarInclude, View headerBarInclude, ImageView headerLine, ImageView mainCoinImg, ImageView mainCoinImgBg, Button throwCoin) {
        super(_bindingComponent, _root, _localFieldCount);

        this.adView = adView;
        this.coinEagleLittle = coinEagleLittle;
        this.coinEagleLittleLabel = coinEagleLittleLabel;
        this.coinHeaderName = coinHeaderName;
        this.coinLabelText = coinLabelText;
        this.coinLittle = coinLittle;
        this.coinLittleLabel = coinLittleLabel;
        this.coinScroll = coinScroll;
        this.coinTailsLittle = coinTailsLittle;
        this.coinTailsLittleLabel = coinTailsLittleLabel;
        this.footerBarInclude = footerBarInclude;
        this.headerBarInclude = headerBarInclude;
        this.headerLine = headerLine;
        this.mainCoinImg = mainCoinImg;
        this.mainCoinImgBg = mainCoinImgBg;
        this.throwCoin = throwCoin;
    }
}

/*
 * Builds a compound banner by inflating R.layout.banner_view into itself, then wraps four
 * TextViews and three ImageViews from that layout in delegates, one per public property. Each
 * getter and setter passes its delegate the matching entry of $$delegatedProperties, so all reads
 * and writes of bTimer, bSaleName and the rest go through a delegate rather than a plain field.
 * When the view comes from XML, the constructor reads the BannerView styled attributes and sends
 * them through those same setters. The delegates are created before any setter runs, which the
 * setters depend on.
 */
package plus.talnerio.components.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.main.Styleables;
import app.resources.ViewIds;

import app.main.view.delegate.ImageViewDelegate;
import app.main.view.delegate.TextViewDelegate;

import plus.talnerio.R;

public final class BannerView extends FrameLayout {
  /**
   * One property reference per delegated property, in this index order: bTimer 0, bSaleName 1,
   * bSaleDescription 2, bSalePrice 3, bPriceIcon 4, bImage 5, bInfo 6. Each getter and setter must
   * pass the index of its own property; for example, getBImage and setBImage both use 5.
   */
  public static final KProperty<Object>[] $$delegatedProperties = new KProperty[] {
      Reflection.mutableProperty1(new MutablePropertyReference1Impl(BannerView.class, "bTimer", "getBTimer()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BannerView.class, "bSaleName", "getBSaleName()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BannerView.class, "bSaleDescription", "getBSaleDescription()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BannerView.class, "bSalePrice", "getBSalePrice()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BannerView.class, "bPriceIcon", "getBPriceIcon()Landroid/graphics/drawable/Drawable;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BannerView.class, "bImage", "getBImage()Landroid/graphics/drawable/Drawable;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BannerView.class, "bInfo", "getBInfo()Landroid/graphics/drawable/Drawable;", 0))
  };

  /**
   * Final fields assigned once in the constructor, each wrapping one child view of the inflated
   * layout.
   */
  public final TextViewDelegate bTimer$delegate;
  public final TextViewDelegate bSaleName$delegate;
  public final TextViewDelegate bSaleDescription$delegate;
  public final TextViewDelegate bSalePrice$delegate;
  public final ImageViewDelegate bPriceIcon$delegate;
  public final ImageViewDelegate bImage$delegate;
  public final ImageViewDelegate bInfo$delegate;

  public BannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    // Inflation has to come before the findViewById calls below, because the child views exist
    // only once the layout is attached to this FrameLayout.
    FrameLayout.inflate(getContext(), R.layout.banner_view, this);
    TextView timerView = (TextView)findViewById(ViewIds.bannerTimer);
    // findViewById returns null when the layout lacks the id, and this check then throws a
    // NullPointerException naming the view. A layout missing any of the seven ids therefore fails
    // at construction rather than on first use.
    Intrinsics.checkNotNullExpressionValue(timerView, "bannerTimer");
    this.bTimer$delegate = new TextViewDelegate(timerView, false, 2);
    TextView saleNameView = (TextView)findViewById(ViewIds.bannerSaleName);
    Intrinsics.checkNotNullExpressionValue(saleNameView, "bannerSaleName");
    this.bSaleName$delegate = new TextViewDelegate(saleNameView, false, 2);
    TextView saleDescriptionView = (TextView)findViewById(ViewIds.bannerSaleDescription);
    Intrinsics.checkNotNullExpressionValue(saleDescriptionView, "bannerSaleDescription");
    this.bSaleDescription$delegate = new TextViewDelegate(saleDescriptionView, false, 2);
    TextView salePriceView = (TextView)findViewById(ViewIds.bannerSalePrice);
    Intrinsics.checkNotNullExpressionValue(salePriceView, "bannerSalePrice");
    this.bSalePrice$delegate = new TextViewDelegate(salePriceView, false, 2);
    ImageView imageView = (ImageView)findViewById(ViewIds.bannerSalePriceIcon);
    Intrinsics.checkNotNullExpressionValue(imageView, "bannerSalePriceIcon");
    this.bPriceIcon$delegate = new ImageViewDelegate(imageView, false, 2);
    imageView = (ImageView)findViewById(ViewIds.bannerImage);
    Intrinsics.checkNotNullExpressionValue(imageView, "bannerImage");
    this.bImage$delegate = new ImageViewDelegate(imageView, false, 2);
    imageView = (ImageView)findViewById(ViewIds.bannerInfo);
    Intrinsics.checkNotNullExpressionValue(imageView, "bannerInfo");
    this.bInfo$delegate = new ImageViewDelegate(imageView, false, 2);
    // attrs is null when the view is created from code, and the properties then keep whatever the
    // inflated layout gives them.
    if (attrs != null) {
      // The integers passed to getDrawable and getString below are positions in the
      // Styleables.BannerView array, not resource ids, so reordering that array changes which
      // attribute feeds which property; for example, position 6 feeds bTimer and position 0 feeds
      // bImage.
      TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.BannerView);
      Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026, R.styleable.BannerView)");
      try {
        // An attribute absent from the XML comes back as null, and that null is passed to the
        // setter as is.
        setBImage(typedArray.getDrawable(0));
        setBPriceIcon(typedArray.getDrawable(2));
        setBInfo(typedArray.getDrawable(1));
        setBTimer(typedArray.getString(6));
        setBSaleName(typedArray.getString(4));
        setBSaleDescription(typedArray.getString(3));
        setBSalePrice(typedArray.getString(5));
      } finally {
        // Recycling in finally returns the TypedArray to the framework even if a setter throws,
        // and the array must not be touched after this.
        typedArray.recycle();
      } 
    } 
  }

  public final Drawable getBImage() {
    // Each getter hands its delegate this view and its own reference from $$delegatedProperties,
    // and the delegate's getValue produces the result.
    return this.bImage$delegate.getValue(this, $$delegatedProperties[5]);
  }

  public final Drawable getBInfo() {
    return this.bInfo$delegate.getValue(this, $$delegatedProperties[6]);
  }

  public final Drawable getBPriceIcon() {
    return this.bPriceIcon$delegate.getValue(this, $$delegatedProperties[4]);
  }

  public final String getBSaleDescription() {
    return this.bSaleDescription$delegate.getValue(this, $$delegatedProperties[2]);
  }

  public final String getBSaleName() {
    return this.bSaleName$delegate.getValue(this, $$delegatedProperties[1]);
  }

  public final String getBSalePrice() {
    return this.bSalePrice$delegate.getValue(this, $$delegatedProperties[3]);
  }

  public final String getBTimer() {
    return this.bTimer$delegate.getValue(this, $$delegatedProperties[0]);
  }

  public final void setBImage(Drawable drawable) {
    // Each setter forwards the new value with the same index its getter uses, so a mismatched
    // index would write into another property's delegate.
    this.bImage$delegate.setValue(this, $$delegatedProperties[5], drawable);
  }

  public final void setBInfo(Drawable drawable) {
    this.bInfo$delegate.setValue(this, $$delegatedProperties[6], drawable);
  }

  public final void setBPriceIcon(Drawable drawable) {
    this.bPriceIcon$delegate.setValue(this, $$delegatedProperties[4], drawable);
  }

  public final void setBSaleDescription(String value) {
    this.bSaleDescription$delegate.setValue(this, $$delegatedProperties[2], value);
  }

  public final void setBSaleName(String value) {
    this.bSaleName$delegate.setValue(this, $$delegatedProperties[1], value);
  }

  public final void setBSalePrice(String value) {
    this.bSalePrice$delegate.setValue(this, $$delegatedProperties[3], value);
  }

  public final void setBTimer(String value) {
    this.bTimer$delegate.setValue(this, $$delegatedProperties[0], value);
  }
}

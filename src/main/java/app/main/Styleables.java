package app.main;

import plus.talnerio.R;

/** The styleable attribute sets the app's custom views read (res/values/banner_attrs.xml). */
public final class Styleables {
    public static final int[] BannerView = R.styleable.BannerView;

    private Styleables() {
    }
}

package app.main.view.delegate;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.reflect.KProperty;

/**
 * A Drawable property kept in an ImageView: reading gives its drawable, writing sets it.
 * Built as Kotlin's default-argument constructor is called: (view, flag, mask), the flag unused
 * by every caller (mask 2 leaves it at its default).
 */
public final class ImageViewDelegate {
    private final ImageView view;

    public ImageViewDelegate(ImageView view, boolean flag, int mask) {
        this.view = view;
    }

    public Drawable getValue(Object thisRef, KProperty<?> property) {
        return view.getDrawable();
    }

    public void setValue(Object thisRef, KProperty<?> property, Drawable value) {
        view.setImageDrawable(value);
    }
}

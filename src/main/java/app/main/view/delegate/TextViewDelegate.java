package app.main.view.delegate;

import android.widget.TextView;

import kotlin.reflect.KProperty;

/**
 * A String property kept in a TextView: reading gives its text, writing sets it.
 * Built as Kotlin's default-argument constructor is called: (view, flag, mask), the flag unused
 * by every caller (mask 2 leaves it at its default).
 */
public final class TextViewDelegate {
    private final TextView view;

    public TextViewDelegate(TextView view, boolean flag, int mask) {
        this.view = view;
    }

    public String getValue(Object thisRef, KProperty<?> property) {
        CharSequence text = view.getText();
        return text == null ? null : text.toString();
    }

    public void setValue(Object thisRef, KProperty<?> property, String value) {
        view.setText(value);
    }
}

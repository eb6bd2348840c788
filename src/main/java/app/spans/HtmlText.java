/*
 * Parses an HTML string into styled text, using the flag-taking fromHtml overload on API 24 and
 * later, then drops trailing whitespace.
 */
package app.spans;

import android.os.Build;
import android.text.Html;

public final class HtmlText {
    public static final CharSequence htmlToText(String str) {
        return trimTrailingWhitespace(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(str, 0) : Html.fromHtml(str));

    }
    public static final CharSequence trimTrailingWhitespace(final CharSequence charSequence) {
        if (charSequence == null) {
            return "";
        }
        int i = charSequence.length();
        // Walks back to the last non-whitespace index: for "ab  " it stops at 1, giving "ab";
        // all-whitespace input ends at -1, giving empty.
        do {
            if( --i < 0) {
                break;
            }
        } while (Character.isWhitespace(charSequence.charAt(i)));
        return charSequence.subSequence(0, i + 1);
    }
}

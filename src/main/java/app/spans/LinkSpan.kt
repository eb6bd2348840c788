/*
 * Underlined, link-coloured clickable span that resets the TextView's selection to the start, then
 * forwards the click to the pair's second element.
 */
package app.spans

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class LinkSpan(val listener: Pair<String, View.OnClickListener>) : ClickableSpan() {
    override fun onClick(view: View) {
        view.let {
            // Expects a TextView with Spannable text; any other view throws ClassCastException.
            val sp = ((it as TextView).text) as Spannable
            Selection.setSelection(sp, 0)
            it.invalidate()
            listener.second.onClick(view)
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = textPaint.linkColor
        textPaint.isUnderlineText = true
    }
}

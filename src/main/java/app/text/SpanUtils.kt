/*
 * Extensions that add a clickable or underline span to a SpannableString, plus an object that
 * forwards to the clickable one with the text passed first.
 */
package app.text

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View

/**
 * The span draws its range in the given color, with underline on or off, and a click runs the
 * action. Text inserted at either edge stays outside the span.
 */
fun SpannableString.setClickableSpan(color: Int, underline: Boolean, startIndex: Int, endIndex: Int, action: () -> Unit) =
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = action()
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = underline
        }
    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

fun SpannableString.setUnderlineSpan(startIndex: Int, endIndex: Int) =
    setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

/** The span helpers in the form their callers use: the text first. */
object SpanUtils {
    fun setClickableSpan(spannable: SpannableString, linkColor: Int, underline: Boolean, start: Int, end: Int, action: () -> Unit) =
        spannable.setClickableSpan(linkColor, underline, start, end, action)
}

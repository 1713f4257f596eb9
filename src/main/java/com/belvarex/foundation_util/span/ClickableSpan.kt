package com.belvarex.foundation_util.span

import android.text.TextPaint

/**
 * A [android.text.style.ClickableSpan] whose underline can be switched on or off
 */
abstract class ClickableSpan(private val useUnderline: Boolean = false) : android.text.style.ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // This must run first because the base call sets the underline from the link style, and
        // the next line overrides it.
        super.updateDrawState(ds)

        ds.isUnderlineText = useUnderline
    }
}

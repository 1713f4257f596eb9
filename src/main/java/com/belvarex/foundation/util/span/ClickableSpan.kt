package com.belvarex.foundation.util.span

import android.text.TextPaint

/**
 * ClickableSpan is a Spanned class that allows a string of text to be made 'clickable' and callbacks run when clicked.
 *
 * @useUnderline: false by default, which when left will remove the default under line present
 */
abstract class ClickableSpan(private val useUnderline: Boolean = false) : android.text.style.ClickableSpan() {

    /**
     * The parent sets link color and underline first; the flag then overrides only the underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = useUnderline
    }
}

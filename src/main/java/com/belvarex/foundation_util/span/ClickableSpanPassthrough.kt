/*
 * Forwards clicks, drawing and getUnderlying to a wrapped ClickableSpan, giving a distinct span
 * object with the same behaviour.
 */
package com.belvarex.foundation_util.span

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.View

/**
 * A simple passthrough for a [ClickableSpan].
 */
class ClickableSpanPassthrough(private val clickableSpan: android.text.style.ClickableSpan) : android.text.style.ClickableSpan() {
    override fun onClick(widget: View) {
        clickableSpan.onClick(widget)
    }

    override fun updateDrawState(tp: TextPaint) {
        clickableSpan.updateDrawState(tp)
    }

    /**
     * Returns the wrapped span's underlying style, not this wrapper.
     */
    override fun getUnderlying(): CharacterStyle = clickableSpan.underlying
}

package com.belvarex.foundation.ui.text.style

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws and measures the spanned text in the given [typeface]; a null typeface leaves the text as
 * it is (written from its callers: sign-up's activation error, the community text helpers).
 */
class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) = apply(textPaint)

    override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

    private fun apply(paint: Paint) {
        typeface?.let { paint.typeface = it }
    }
}

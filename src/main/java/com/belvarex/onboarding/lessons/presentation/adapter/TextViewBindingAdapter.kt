/*
 * Sets a TextView to italic on its current typeface, or rebuilds the typeface in normal style,
 * which clears italic and bold.
 */
package com.belvarex.onboarding.lessons.presentation.adapter

import android.graphics.Typeface
import android.widget.TextView

fun TextView.setTextStyle(isItalics: Boolean) {
    val base = if (isItalics) typeface else Typeface.create(typeface, Typeface.NORMAL)
    setTypeface(base, if (isItalics) Typeface.ITALIC else Typeface.NORMAL)
}

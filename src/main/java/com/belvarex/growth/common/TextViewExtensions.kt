/*
 * Sets a text view's text, or makes it invisible, still holding its layout space, when the text is
 * null or blank.
 */
package com.belvarex.growth.common

import android.view.View
import android.widget.TextView

fun TextView.setTextOrInvisible(text: String?) {
    if (text.isNullOrBlank()) visibility = View.INVISIBLE else {
        visibility = View.VISIBLE
        setText(text)
    }
}

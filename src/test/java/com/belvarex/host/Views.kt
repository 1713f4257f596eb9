package com.belvarex.host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts of every text view in [view]'s tree, in layout order. */
fun viewTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
    else -> emptyList()
}

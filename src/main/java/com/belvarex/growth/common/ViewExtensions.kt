@file:JvmName("ViewExtensions")

package com.belvarex.growth.common

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

/**
 * Set visibility to [View.VISIBLE] when true, [View.INVISIBLE] when false. Use [View.GONE] directly if that's what you want.
 */
fun View.setVisible(visible: Boolean) = when {
    // False maps to INVISIBLE, not GONE, so the hidden view still takes up its layout space.
    visible -> visibility = View.VISIBLE
    !visible -> visibility = View.INVISIBLE
    else -> {}
}

/**
 * Shows [text] (with its clickable spans) and lets its links be tapped.
 */
fun TextView.showLinkText(text: CharSequence?) {
    this.text = text
    movementMethod = LinkMovementMethod.getInstance()
}

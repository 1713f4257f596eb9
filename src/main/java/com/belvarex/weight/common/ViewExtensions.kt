/*
 * Attaches this one click listener to every given view.
 */
package com.belvarex.weight.common

import android.view.View

fun View.OnClickListener.setOnClickListeners(vararg views: View) {
    views.forEach { it.setOnClickListener(this) }
}

/*
 * Walks a view tree depth-first and applies the typeface to every TextView it reaches. A null
 * view, or one that is neither kind, is left unchanged.
 */
package com.belvarex.foundation_util

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object FontUtil {
    @JvmStatic
    fun setFont(view: View?, font: Typeface) {
        if (view is ViewGroup) {
            val vg = view
            for (i in 0 until vg.childCount) {
                setFont(vg.getChildAt(i), font)
            }
        }
        if (view is TextView) {
            view.typeface = font
        }
    }
}

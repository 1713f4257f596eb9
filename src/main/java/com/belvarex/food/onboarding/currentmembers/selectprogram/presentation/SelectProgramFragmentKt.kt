/*
 * Extension helpers that style a view's GradientDrawable background and remember its border color
 * so it can be reused as a fill.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.presentation

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.belvarex.food.R
import com.belvarex.foundation.ui.util.UIUtil

// The stroke color resource is kept in the view's tag so getStroke can read it back.
internal fun View.setStroke(colorId: Int): View {
    // If the background is not a GradientDrawable, no border is drawn and the tag stays unset, so
    // getStroke then returns ww000.
    val drawable = (background as? GradientDrawable)
    drawable?.apply {
        val pixels = UIUtil.convertDPToPixels(context, 1).toInt()
        tag = colorId
        setStroke(pixels, context.resources.getColor(colorId))
    }
    return this
}

internal fun View.getStroke() = tag as? Int ?: R.color.ww000

internal fun View.setFillColor(colorId: Int): GradientDrawable? {
    val drawable = (background as? GradientDrawable)
    drawable?.apply { setColor(context.resources.getColor(colorId)) }
    return drawable
}

@file:JvmName("SpannableStringBuilderExtensions")

package com.belvarex.growth.common

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import com.belvarex.growth.gxpv3.activity.views.ClaimImageSpan

/**
 * Appends the image span over one space, then a clickable span with no flags set over that same space.
 */
inline fun SpannableStringBuilder.addClickableImageSpan(imageSpan: ClaimImageSpan, crossinline onClickListener: () -> Unit) {
    val start = length
    append(" ", imageSpan, 0)
        .setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickListener.invoke()
            }
        }, start, length, 0)
}

@file:JvmName("SpannableStringBuilderExtensions")

package com.belvarex.growth.common

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import com.belvarex.growth.gxpv3.activity.views.ClaimImageSpan

/**
 * Appends the image span over one space, then an empty-text clickable span with no flags set.
 */
inline fun SpannableStringBuilder.addClickableImageSpan(imageSpan: ClaimImageSpan, crossinline onClickListener: () -> Unit) {
    append(" ", imageSpan, 0)
        .append("", object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickListener.invoke()
            }
        }, 0)
}

/*
 * Turns like and reply counts into button labels: a positive count is shortened by
 * formatOneDecimal, and zero or a negative count shows a fixed label string instead.
 */
package com.belvarex.community.post.presentation.extensions

import android.content.Context
import com.belvarex.community.post.presentation.R

internal fun Long.formattedTotalLikes(context: Context): String = when {
    this > 0 -> formatOneDecimal(context)
    else -> context.resources.getString(R.string.community_post_like)
}

internal fun Long.formattedTotalReplies(context: Context): String = when {
    this > 0 -> formatOneDecimal(context)
    else -> context.resources.getString(R.string.community_post_reply)
}

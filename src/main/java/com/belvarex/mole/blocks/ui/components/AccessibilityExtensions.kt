package com.belvarex.mole.blocks.ui.components

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.mole.R
import com.belvarex.mole.blocks.data.BlockShowPlayable
import com.belvarex.mole.blocks.util.getQuantityString

/**
 * Extension to generate string that will clearly indicate the duration in Hours and Minutes for
 * better screenreader experience, only for description format like "00:00"
 */
fun BlockShowPlayable.durationContentDescription(context: Context): String {
    // A null description yields an empty string; text without a colon is returned unchanged.
    return description?.run {
        if (contains(":")) {
            val split = split(":")
            // Only the first two colon-separated parts are read, as hours then minutes; a part
            // that is not an integer makes toInt throw.
            val hrs = context.getQuantityString(R.plurals.accessibility_tracked_duration_hours_desc, split[0].trim().toInt())
            val mins = context.getQuantityString(R.plurals.accessibility_tracked_duration_minutes_desc, split[1].trim().toInt())
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.accessibility_tracked_duration_desc,
                hrs, mins)
        } else this
    } ?: ""
}

/*
 * Holds an optional integer min and max and turns them into display and accessibility text, using
 * string resources from the supplied Context.
 */
package com.belvarex.myday.summary.model

import android.content.Context
import com.squareup.moshi.JsonClass
import com.belvarex.myday.summary.R

@JsonClass(generateAdapter = true)
data class MacroRange(
    val min: Int? = null,
    val max: Int? = null
) {
    /**
     * With both bounds the result is "min-max" plus the unit: min 10, max 20 and unit "g" give
     * "10-20g", or "10-20 g" with addSpace. With one bound the result uses that bound's resource
     * string, and with none it is an empty string.
     */
    fun stringDescription(
        context: Context,
        unit: String,
        addSpace: Boolean = false
    ): String {

        val units = when (addSpace) {
            true -> " $unit"
            else -> unit
        }

        val maxRange = max?.let { context.getString(R.string.macro_max_range, it) } ?: ""
        val minRange = min?.let { context.getString(R.string.macro_min_range, it) } ?: ""

        return when {
            min != null && max != null -> "${min}-${max}$units"
            max != null -> "$maxRange$units"
            min != null -> "$minRange$units"
            else -> ""
        }
    }

    /**
     * Picks its case the same way as stringDescription, but the unit always follows a space and
     * the two-bound case uses the ada_range resource.
     */
    fun stringAccessibilityDescription(context: Context, unit: String): String {
        val macroRange = context.getString(R.string.ada_range, min, max)
        val maxRange = context.getString(R.string.macro_max_range, max)
        val minRange = context.getString(R.string.macro_min_range, min)

        return when {
            min != null && max != null -> "$macroRange $unit"
            max != null -> "$maxRange $unit"
            min != null -> "$minRange $unit"
            else -> ""
        }
    }
}

/*
 * Turns a whitespace-separated servings description into one float, parsing each part with
 * FractionUtil.get and returning 0 for null input.
 */
package com.belvarex.search.model

import com.belvarex.food.common.util.FractionUtil

object DescriptionParser {
    fun parseDescription(servingsDescription: String?): Float {
        // The first part counts as is, later parts only when positive
        return servingsDescription?.run {
            split("\\s+".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()
        }?.fold<String, Float?>(null)
        { acc, part ->
            part.run(FractionUtil::get).let { value ->
                if (null == acc) value
                else when (value > 0f) {
                    // For parts valued 1 and 0.5, the fold gives 1.5; a zero or negative later
                    // part is skipped.
                    true -> value + acc
                    false -> acc
                }
            }
        } ?: 0f
    }
}

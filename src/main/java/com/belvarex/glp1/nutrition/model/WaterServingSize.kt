/*
 * Maps a Region to its water serving size: the United States uses 8 fl oz, and every other region
 * uses 250 ml.
 */
package com.belvarex.glp1.nutrition.model

import com.belvarex.networking.Region

enum class WaterServingSize(val value: Int, private val unit: String) {
    US(8, "fl oz"),
    OTHER_INTL(250, "ml");

    companion object {
        fun servingSize(region: Region): WaterServingSize {
            return when (region) {
                Region.UNITED_STATES -> US
                else -> OTHER_INTL
            }
        }
    }
}

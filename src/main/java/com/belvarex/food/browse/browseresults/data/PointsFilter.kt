/*
 * Maps each points-range string resource to a numeric PointsRange. BrowseResultsQueryParamsCreator
 * uses it to turn a smart-point item's resource id into a search range.
 */
package com.belvarex.food.browse.browseresults.data

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.belvarex.food.R
import com.belvarex.food.points.model.PointsRange

enum class PointsFilter(
    @StringRes val smartPointResId: Int,
    val range: PointsRange
) {
    @Keep
    POINTS0TO1(R.string.browse_restaurant_points_0_1, PointsRange(0f, 1f)),
    @Keep
    POINTS2TO4(R.string.browse_restaurant_points_2_4, PointsRange(2f, 4f)),
    @Keep
    POINTS5TO7(R.string.browse_restaurant_points_5_7, PointsRange(5f, 7f)),
    @Keep
    POINTS8TO10(R.string.browse_restaurant_points_8_10, PointsRange(8f, 10f)),
    /**
     * The last bucket has no upper limit, so 11 or more points falls into it.
     */
    @Keep
    POINTS11(R.string.browse_restaurant_points_11, PointsRange(11f, Float.POSITIVE_INFINITY));

    companion object {
        fun from(@StringRes smartPointResId: Int): PointsFilter? {
            // This is a linear scan that returns the first constant with that id, or null if none
            // has it.
            return values().find { it.smartPointResId == smartPointResId }
        }
    }
}

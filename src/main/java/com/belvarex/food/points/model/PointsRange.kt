package com.belvarex.food.points.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Contains a min and max points
 */
@Parcelize
data class PointsRange(val min: Float, val max: Float) : Parcelable {

    /**
     * over() leaves max at positive infinity, so isEndLimitless() returns true for it.
     */
    companion object {
        /**
         * Build PointsRange from a range of points (min, max). Sorts list of points before returning min and max
         */
        fun of(points: List<Float>): PointsRange {
            // Sorting lets callers pass the two values in either order; a list with fewer than two
            // entries throws, and entries past the second are ignored.
            val sortedPoints = points.sorted()
            // For (5, 2, 3) this gives PointsRange(2, 3), not (2, 5), because only the first two
            // sorted values are used.
            return PointsRange(sortedPoints[0], sortedPoints[1])
        }

        /**
         * Creates a range for Float values bigger than or equal to min.
         */
        fun over(min: Float) = PointsRange(min, Float.POSITIVE_INFINITY)
    }

    /**
     * Returns min and max of this PointsRange as a list
     */
    fun toList(): List<Float> {
        return listOf<Float>(min, max)
    }

    /**
     * Whether the range has no lower bound.
     */
    fun isStartLimitless(): Boolean = min == Float.NEGATIVE_INFINITY

    /**
     * Whether the range has no upper bound.
     */
    fun isEndLimitless(): Boolean = max == Float.POSITIVE_INFINITY
}

package com.belvarex.food.browse.discoverrecipes.filterdialog.filters

import android.os.Parcelable
import android.view.View.GONE
import android.view.View.VISIBLE
import com.belvarex.food.points.model.PointsRange
import kotlinx.parcelize.Parcelize

/**
 * All filters and their parameters of the filter dialog.
 */
@Parcelize
data class Filter(

    val order: SortingOrder = SortingOrder.NONE,
    val dietaryPreferences: Set<String> = emptySet(),
    val mealTime: Set<MealTime> = emptySet(),

    /**
     * Range in PP (current applied points range filter)
     */
    val pointsRange: PointsRange? = defaultPointsRange,
    private val initialPointsRange: PointsRange? = defaultPointsRange,

    /**
     * [min, max] - range of prep time
     */
    val prepTimeRange: List<Float> = listOf(0F, 60F),

    /**
     * Visibility settings for sub-filter elements
     */
    val visibilitySettings: VisibilitySettings = VisibilitySettings()

) : BaseFilter, Parcelable {

    /**
     * Used for visual representation purposes
     */
    val displayedPointsRange: Pair<String, String>
        get() {
            val max = (pointsRange ?: defaultPointsRange).max
            // A null range falls back to the default for display, so both texts are always
            // numbers.
            val lowerLimitText = "${(pointsRange ?: defaultPointsRange).min.toInt()}"
            // At the initial maximum the top is shown as open-ended, one below the max with a
            // plus; for example a max of 31 shows "30+".
            val upperLimitText = if (max == initialPointsRange?.max) {
                "${max.toInt() - 1}+"
            } else {
                "${max.toInt()}"
            }
            return lowerLimitText to upperLimitText
        }

    /**
     * Upper limit means infinity; may differ from the displayed value.
     */
    val actualPointsRange: PointsRange?
        get() {

            return when {
                // When the max is still the initial one, the upper bound is treated as unbounded
                // and only the minimum is kept, defaulting to 0.
                pointsRange?.max == initialPointsRange?.max -> {
                    PointsRange.over(pointsRange?.min ?: 0F)
                }
                else -> {
                    pointsRange
                }
            }
        }

    val hasOrder : Boolean
        get() = order != SortingOrder.NONE

    val hasMealTime : Boolean
        get() = mealTime.isNotEmpty()

    val hasPointsRange : Boolean
        get() = pointsRange != null && !isPointsRangeDefault

    /**
     * An empty prep time list, as in EMPTY, counts as no filter.
     */
    val hasPrepTimeRange : Boolean
        get() = prepTimeRange.isNotEmpty() && !isPrepTimeRangeDefault

    val hasDietaryPreferences: Boolean
        get() = dietaryPreferences.isNotEmpty()

    /**
     * Default means equal to the initial range, not to the shared default, so a custom initial
     * range is not counted as a filter.
     */
    val isPointsRangeDefault : Boolean
        get() = pointsRange == initialPointsRange

    val isPrepTimeRangeDefault : Boolean
        get() = prepTimeRange == defaultPrepTimeRange

    override val hasFilters: Boolean
        get() = hasOrder || hasDietaryPreferences || hasMealTime || hasPointsRange || hasPrepTimeRange

    fun getFiltersAppliedCount(): Int {
        // Each meal time and dietary preference counts on its own, while sorting, points and prep
        // time count at most one each.
        var totalFilters = mealTime.size + dietaryPreferences.size
        totalFilters += if (hasOrder) 1 else 0
        totalFilters += if (hasPointsRange) 1 else 0
        totalFilters += if (hasPrepTimeRange) 1 else 0
        return totalFilters
    }

    /**
     * @return [android.view.View] visibility of the UI component
     */
    fun getFilterVisibility() = if (hasFilters) VISIBLE else GONE

    companion object {
        /**
         * Instance with no sorting, no dietary preferences, no meal time, no points range and an empty prep time
         * range; of the sub-filter elements only the header is visible.
         */
        private val EMPTY = Filter(SortingOrder.NONE, emptySet(), emptySet(), null,
            prepTimeRange = emptyList(),
            visibilitySettings = VisibilitySettings(true, false, false, false, false, false, false))
    }

    @Parcelize
    data class VisibilitySettings(

        // header visibility; also decides which clear button is shown
        val isHeaderVisible: Boolean = true,
        val isSortingVisible: Boolean = true,
        val areDietaryPreferencesVisible: Boolean = true,
        val isMealTimeVisible: Boolean = true,
        val isPointsRangeVisible: Boolean = true,
        val isPrepTimeVisible: Boolean = true,

        val shouldShowExitAlert: Boolean = false // whether exit alert needs to be shown

    ) : Parcelable {

        /**
         * Exactly one clear button is shown, at the top with a header and at the bottom without
         * one.
         */
        val showTopClearButton: Boolean
            get() = isHeaderVisible

        val showBottomClearButton: Boolean
            get() = !isHeaderVisible
    }
}

/**
 * The max of 12 is treated as open-ended when building the points facet.
 */
val defaultPointsRange = PointsRange(0f, 12f)

/**
 * The max of 60 is treated as open-ended when building the prep time facet.
 */
val defaultPrepTimeRange = listOf(0f, 60f)

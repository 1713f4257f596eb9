/*
 * Reports saved-food-filter interactions to analytics under the "Saved" screen with category
 * "food". Each public method picks an ACTIONS value and passes it to trackAction. The category and
 * points-range methods also build a label, and they send nothing when the input matches the empty
 * or default state.
 */
package com.belvarex.food.favorites.savedfoodfilter

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.food.favorites.savedfoodfilter.presentation.model.Category
import com.belvarex.food.points.model.PointsRange
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.defaultRangerSliderValue

object SavedFoodFilterAnalytics {

    fun trackFilterBy(analytics: Analytics, categories: List<Category>) {
        if (categories.isNotEmpty()) {
            trackAction(analytics, ACTIONS.FILTER_BY.value, getCategoriesLabel(categories))
        }
    }

    /**
     * A range equal to defaultRangerSliderValue is not reported, so only a moved slider produces
     * an event.
     */
    fun trackSmartPoints(analytics: Analytics, smartPoints: PointsRange) {
        if (smartPoints != defaultRangerSliderValue) {
            trackAction(analytics, ACTIONS.SMART_POINT_RANGE.value, getSmartPointsLabel(smartPoints))
        }
    }

    fun trackApplyFilter(analytics: Analytics) {
        trackAction(analytics, ACTIONS.APPLY_FILTER.value)
    }

    fun trackClearFilter(analytics: Analytics) {
        trackAction(analytics, ACTIONS.CLEAR_FILTER.value)
    }

    fun trackErrorFilterEdit(analytics: Analytics) {
        trackAction(analytics, ACTIONS.ERROR_FILTER_EDIT.value)
    }

    /**
     * Actions that carry no detail are sent with an empty label.
     */
    private fun trackAction(analytics: Analytics, action: String, label: String = "") {
        analytics.forScreen(ScreenName("Saved"))
                .track(AnalyticsEvent.Action(action, "food", label))
    }

    /**
     * For example, categories with values "a" then "b" give the label "a_b", in list order.
     */
    private fun getCategoriesLabel(categories: List<Category>): String =
            categories.joinToString(separator = "_") { it.value }

    /**
     * A max of 12 labels only the minimum, so 3..12 gives "3", while 2.7..8 gives "2_8" because
     * toInt drops the fraction.
     */
    private fun getSmartPointsLabel(smartPoints: PointsRange) =
            if (smartPoints.max == 12f)
                "${smartPoints.min.toInt()}"
            else
                "${smartPoints.min.toInt()}_${smartPoints.max.toInt()}"

}

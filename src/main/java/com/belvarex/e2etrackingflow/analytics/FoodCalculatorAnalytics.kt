/*
 * Sends analytics for the food calculator screen: an action when a food is created, and an edit
 * event that compares scanned nutrition label facts with the values the user submits. Each field
 * in the edit event is a map with the scanned value under "previous" and the submitted value under
 * "updated". The object holds no state apart from the screen name, and callers pass the Analytics
 * instance on each call.
 */
package com.belvarex.e2etrackingflow.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel

object FoodCalculatorAnalytics {

    private val screenName = ScreenName(TrackingFlowAnalyticsConstants.FoodCalculator.SCREEN_NAME)

    /**
     * A null foodId is sent as an empty string.
     */
    fun trackFoodCreated(analytics: Analytics, foodId: String?) {
        analytics.trackAction(screenName, "food:createfood",
                mapOf("food_id" to (foodId ?: "")))
    }

    fun trackNutritionScannerEdited(
            analytics: Analytics,
            facts: NutritionFactsUiModel?,
            value: NutritionValue,
            servingCount: Float,
            servingUnit: String
    ) {

        // The edit event is sent only when the SCAN_NUTRITION_VIEW feature is enabled and scanned
        // facts exist. In every other case nothing is tracked.
        when {
            isEnabled(FoodFeature.SCAN_NUTRITION_VIEW) && facts != null -> {
                // servingCount is turned into a string before it is compared, so 2f is recorded as
                // "2.0" next to the scanned serving amount.
                val params = mapOf(
                        "serving_size" to createDiffPair(facts.servingAmount, servingCount.toString()),
                        "serving_unit" to createDiffPair(facts.servingUnit, servingUnit),
                        "calories" to createDiffPair(facts.calories, value.calories),
                        "totalFat" to createDiffPair(facts.totalFat, value.fat),
                        "saturated_fat" to createDiffPair(facts.saturatedFat, value.saturatedFat),
                        "sodium" to createDiffPair(facts.sodium, value.sodium
                                ?: value.salt),
                        "carbohydrates" to createDiffPair(facts.carbohydrates, value.carbohydrates),
                        "sugar" to createDiffPair(facts.sugar, value.sugar),
                        "added_sugar" to createDiffPair(facts.addedSugar, value.addedSugar),
                        "fiber" to createDiffPair(facts.fiber, value.fiber),
                        "protein" to createDiffPair(facts.protein, value.protein)
                )
                // This event goes through forScreen with a structured Action event instead of
                // trackAction.
                analytics.forScreen(screenName).track(
                        AnalyticsEvent.Action("nutrition_edit", "nutrition_label_scanner", "", params)
                )
            }
            else -> {
            }
        }

    }

    /**
     * Null values are kept in the map. For example, ("250", null) gives {previous=250,
     * updated=null}.
     */
    internal fun createDiffPair(previous: String?, updated: String?): Map<String, String?> {
        return mapOf("previous" to previous, "updated" to updated)
    }
}

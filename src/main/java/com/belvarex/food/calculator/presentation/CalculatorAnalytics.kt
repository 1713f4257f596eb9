/*
 * Sends analytics for the food calculator: a creation event, an extra crowdsourcing event for
 * barcode foods, and a record of how the user changed values prefilled by the nutrition label
 * scanner. Each scanned field is reported as a previous/updated pair built by createDiffPair, so
 * the event shows both values side by side.
 */
package com.belvarex.food.calculator.presentation

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.HasAnalytics
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.calculator.domain.model.NutritionValue
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel

internal object CalculatorAnalytics {

    fun trackFoodCreated(
            analytics: HasAnalytics,
            isCrowdSourcedFood: Boolean,
            barcode: String?,
            foodId: String?
    ) {
        // A null foodId is sent as an empty string rather than dropped from params.
        FoodAnalyticsUtil.trackAction(analytics, "food:createfood", params = mapOf("food_id" to (foodId ?: "")))
        if (isCrowdSourcedFood) {
            FoodAnalyticsUtil.trackAction(analytics, "crowdsourcing_createfood", "upc", barcode ?: "")
        }
    }

    fun trackNutritionScannerEdited(
            screen: AnalyticsScreen,
            facts: NutritionFactsUiModel?,
            value: NutritionValue,
            servingCount: Float,
            servingUnit: String
    ) {
        // Nothing is tracked unless the scan-nutrition feature is enabled and scanned facts are
        // present, so calls with null facts send no event.
        if (FoodFeature.SCAN_NUTRITION_VIEW.isEnabled() && facts != null) {
            // Serving count goes through Float.toString, so 2f is reported as "2.0"; sodium falls
            // back to the salt value when sodium is null.
            val valuesMap: Map<String, Map<String, String?>> = mapOf(
                    "serving_size" to createDiffPair(facts.servingAmount, servingCount.toString()),
                    "serving_unit" to createDiffPair(facts.servingUnit, servingUnit),
                    "calories" to createDiffPair(facts.calories, value.calories),
                    "totalFat" to createDiffPair(facts.totalFat, value.fat),
                    "saturated_fat" to createDiffPair(facts.saturatedFat, value.saturatedFat),
                    "sodium" to createDiffPair(facts.sodium, value.sodium ?: value.salt),
                    "carbohydrates" to createDiffPair(facts.carbohydrates, value.carbohydrates),
                    "sugar" to createDiffPair(facts.sugar, value.sugar),
                    "added_sugar" to createDiffPair(facts.addedSugar, value.addedSugar),
                    "fiber" to createDiffPair(facts.fiber, value.fiber),
                    "protein" to createDiffPair(facts.protein, value.protein)
            )
            AnalyticsEvent.Action(
                    name = "nutrition_edit",
                    category = "nutrition_label_scanner",
                    params = valuesMap
            ).let(screen::track)
        }
    }

    /**
     * Null values stay as entries, e.g. createDiffPair("10", null) gives {previous=10,
     * updated=null}.
     */
    internal fun createDiffPair(previous: String?, updated: String?): Map<String, String?> = listOf(
            "previous" to previous,
            "updated" to updated
    ).toMap()
}

/*
 * Sends recipe points-estimation analytics: each Action carries the event name, and trackEvent
 * wraps it with optional parameters into an action event tracked against the given screen.
 */
package com.belvarex.pointsestimation.recipe.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData

object RecipePointsEstimationAnalytics {

    /**
     * The value is the event name that is sent; the manual-entry and save entries send names that
     * differ from their constant names.
     */
    enum class Action(val value: String) {
        CLOSE(value = "close"),
        IMPORT_RECIPE(value = "import_recipe"),
        IMPORT_RECIPE_FAILURE(value = "import_recipe_failure"),
        IMPORT_RECIPE_SUCCESS(value = "import_recipe_success"),
        IMPORT_RECIPE_MANUAL_ENTRY(value = "cta_manualinput"),
        SAVE_RECIPE(value = "food_createrecipe")
    }

    /**
     * With no additionalData, the event is sent with an empty parameter map.
     */
    fun trackEvent(
        analytics: Analytics,
        screenData: ScreenData.Immutable,
        action: Action,
        additionalData: Map<String, Any> = emptyMap()
    ) {
        analytics.track(
            AnalyticsEvent.Action.invoke(
                name = action.value,
                params = additionalData
            ),
            screenData
        )
    }
}

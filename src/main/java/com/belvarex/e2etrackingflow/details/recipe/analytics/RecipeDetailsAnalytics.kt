/*
 * Records user actions on the recipe details screen, turning each UI event into an action name
 * plus an optional parameter map, all sent under one shared screen name. Every public method goes
 * through the private track helper, which hands off to the trackAction extension on Analytics. The
 * tracked and updated recipe events reuse the food item's own analytics params, and the update
 * event adds two boolean flags. Dates are turned into year-month-day strings before sending.
 */
package com.belvarex.e2etrackingflow.details.recipe.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.e2etrackingflow.analytics.TrackingFlowAnalyticsConstants
import com.belvarex.e2etrackingflow.analytics.getAnalyticsParams
import com.belvarex.e2etrackingflow.analytics.trackAction
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.model.TimeOfDay

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecipeDetailsAnalytics(private val analytics: Analytics) {

    /**
     * SimpleDateFormat keeps mutable state, so this shared instance should be used from one thread
     * at a time; Locale.US keeps the formatted digits the same whatever the device locale.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun trackPortionSizeChangedAction() =
        track("portion_changed")

    fun trackSavedIconClickedAction(foodId: String, foodSourceType: String, isSaved: Boolean) =
        track(
            action = if (isSaved) "recipe_saved" else "recipe_unsaved",
            params = mapOf("id" to foodId, "type" to foodSourceType)
        )

    fun trackIngredientSwipedToRemoveAction() =
        track("ingredient_removed")

    fun trackAddIngredientsClickedAction() =
        track("add_ingredient")

    fun trackRecipeTrackedAction(foodItem: FoodItemUiModel, timeOfDay: TimeOfDay?) =
        track(
            "tracking_trackedrecipe",
            foodItem.getAnalyticsParams(timeOfDay)
        )

    fun trackRecipeUpdateAction(
        foodItem: FoodItemUiModel,
        timeOfDay: TimeOfDay?,
        isMealtimeChanged: Boolean,
        isPortionChanged: Boolean
    ) =
        track(
            "tracking_updatedrecipe",
            foodItem.getAnalyticsParams(timeOfDay) +
                    mapOf(
                        "tracking_timeofdayaltered" to isMealtimeChanged,
                        "tracking_portionaltered" to isPortionChanged
                    )
        )

    fun trackRecipeRemoveAction() =
        track("food_item_removed")

    fun trackRecipeDeleteAction(foodId: String, foodSourceType: String) =
        track(
            "food_item_deleted",
            mapOf("id" to foodId, "type" to foodSourceType)
        )

    fun trackSelectMealTimeAction(fromMealTime: String, toMealTime: String) =
        track(
            "mealtime_changed",
            mapOf("previous_mealtime" to fromMealTime, "changing_to_mealtime" to toMealTime)
        )

    fun trackSelectDateAction(fromDate: Date, toDate: Date) {
        // Both dates are reduced to calendar days in the formatter's default time zone, so any
        // time of day is dropped.
        val from = simpleDateFormat.format(fromDate)
        val to = simpleDateFormat.format(toDate)

        track(
            "date_changed",
            mapOf("previous_date" to from, "changing_to_date" to to)
        )
    }

    fun trackBottomSheetDismissAction() =
        track("close")

    fun trackAddToGroceryListAction(recipeId: String) =
        track(
            "added_to_grocery_list",
            mapOf("recipe_id" to recipeId)
        )

    fun trackRecipeAddedSnackbarAction() =
        track("recipe_added_snackbar")

    fun trackRecipeAddedErrorSnackbarAction() =
        track("recipe_added_snackbar_error")

    fun trackRecipeAddedSnackbarTapAction() =
        track("recipe_added_snackbar_tap")

    fun trackShareRecipe(recipeId: String) {
        track(
            "share",
            mapOf("recipe_id" to recipeId)
        )
    }

    /**
     * With the default empty map, parameterless actions still pass a map to trackAction.
     */
    private fun track(action: String, params: Map<String, Any> = emptyMap()) =
        analytics.trackAction(screenName, action, params)

    companion object {
        // Held in the companion so every instance reports under one ScreenName.
        val screenName =
            ScreenName(TrackingFlowAnalyticsConstants.RecipeDetails.SCREEN_NAME)
    }
}

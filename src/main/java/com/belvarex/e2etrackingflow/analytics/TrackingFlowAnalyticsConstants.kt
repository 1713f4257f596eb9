/*
 * Holds the tracking flow's screen-name strings and shared date format, and defines trackAction,
 * through which every analytics object here sends its events. That function scopes the Analytics
 * to a screen and tracks an action tagged with the fixed "e2etracking" category.
 */
package com.belvarex.e2etrackingflow.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import java.text.SimpleDateFormat

object TrackingFlowAnalyticsConstants {
    /**
     * The pattern gives zero-padded year-month-day text in the default time zone, and every date
     * param in this package comes from this single instance.
     */
    val SIMPLE_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd")

    object Search {
        val SCREEN_NAME = "search"
    }

    object MyFoods {
        val SCREEN_NAME = "member_items"
    }

    object Saved {
        val SCREEN_NAME = "saved"
    }

    object Recents {
        val SCREEN_NAME = "food_recents"
    }

    object MealDetails {
        val SCREEN_NAME = "mealdetails"
    }

    object IngredientSearch {
        val SCREEN_NAME = "ingredient_search"
    }

    object IngredientDetails {
        val SCREEN_NAME = "ingredientdetails"
    }

    object FoodDetails {
        val SCREEN_NAME = "fooddetails"
    }

    object FoodCalculator {
        val SCREEN_NAME = "calculator"
    }

    object RecipeDetails {
        val SCREEN_NAME = "recipedetails"
    }

    object MealTimePicker {
        val SCREEN_NAME = "mealtime_picker"
    }

    object SameAsYesterday {
        val SCREEN_NAME = "same_as_yesterday"
    }

    object QuickAdd {
        val SCREEN_NAME = "quick_add"
    }
}

fun trackAction(
    analytics: Analytics,
    screenName: ScreenName,
    action: String,
    params: Map<String, Any> = emptyMap()
) {
    analytics.forScreen(screenName).track(
        AnalyticsEvent.Action(
            name = action,
            category = "e2etracking",
            params = params
        )
    )
}

/** The receiver form the screens' analytics call. */
@JvmName("trackActionOn")
fun Analytics.trackAction(screenName: ScreenName, action: String, params: Map<String, Any> = emptyMap()) =
    trackAction(this, screenName, action, params)

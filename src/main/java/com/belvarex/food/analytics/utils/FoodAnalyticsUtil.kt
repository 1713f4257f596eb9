/*
 * Maps numeric item type codes to analytics action strings and sends Action events to an analytics
 * screen. The string helpers return fixed names for each type code and fall back to a default for
 * unknown codes. The trackAction overloads choose a default or explicit category, remove null
 * parameter values and forward to AnalyticsScreen.track. The HasAnalytics and Analytics versions
 * resolve a screen first.
 */
package com.belvarex.food.analytics.utils

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent.Action
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.analytics.forScreen

object FoodAnalyticsUtil {

    // Item types: 1 = food, 2 = meal, 3 = recipe
    fun getTrackableAction(type: Int): String {
        // Unknown type codes, such as 0, fall back to the food action.
        var action = "tracking:trackedfood"

        when (type) {
            2 -> action = "tracking:trackedmeal"
            3 -> action = "tracking:trackedrecipe"
            1 -> action = "tracking:trackedfood"
        }

        return action
    }

    fun getTrackedUpdateAction(type: Int): String {
        // Unlike getTrackableAction, this method falls back to the meal update action for unknown
        // codes.
        var action = "tracking:updatemeal"

        when (type) {
            2 -> action = "tracking:updatemeal"
            3 -> action = "tracking:updaterecipe"
            1 -> action = "tracking:updatefood"
        }

        return action
    }

    fun getTrackableFavorite(type: Int, isChecked: Boolean): Map<String, Any> {
        val favoriteAction = getFavoriteAction(type)

        // For type 2 with isChecked true, this gives event_action "meal_saved" and event_label
        // "meal". An unknown type gives "_saved" or "_unsaved" with an empty label.
        return mapOf(
                "event_action" to getAnalyticsVariable(isChecked, favoriteAction),
                "event_label" to favoriteAction
        )
    }

    fun getFavoriteAction(type: Int): String {
        if (1 == type) {
            return "food"
        }
        if (2 == type) {
            return "meal"
        }
        if (3 == type) {
            return "recipe"
        }

        return ""

    }

    fun getAnalyticsVariable(isChecked: Boolean, action: String): String {
        return if (isChecked) "${action}_saved" else "${action}_unsaved"
    }

    fun trackAction(analytics: HasAnalytics, action: String, category: String = "", label: String = "", params: Map<String, Any?> = emptyMap()) {
        // A category that is empty or only whitespace selects the default category; otherwise the
        // given category is used.
        trackAction(analytics, when {
            category.isBlank() -> Action.withDefaultCategory(name = action, label = label, params = params.nonNulls())
            else -> Action(name = action, category = category, label = label, params = params.nonNulls())
        })
    }

    fun trackAction(analyticsScreen: AnalyticsScreen, action: String, category: String = "", label: String = "", params: Map<String, Any?> = emptyMap()) {
        analyticsScreen.track(when {
            category.isBlank() -> Action.withDefaultCategory(name = action, label = label, params = params.nonNulls())
            else -> Action(name = action, category = category, label = label, params = params.nonNulls())
        })
    }

    fun trackAction(analytics: HasAnalytics, action: Action) {
        analytics.analyticsScreen.track(action)
    }

    @Deprecated("Pass in a HasAnalytics or analyticsScreen instead")
    fun trackAction(analytics: Analytics, action: String, category: String = "", label: String = "", params: Map<String, Any?> = emptyMap()) {
        // Builds a screen from a no-argument ScreenName, then reuses the AnalyticsScreen overload.
        trackAction(analytics.forScreen(ScreenName()), action, category, label, params)
    }

    /**
     * You should call methods like this:
     *
     * genericTrackAction(macroAnalytics: Analytics,"Grocery List Screen", "Email List Slider", "Email List - Share",
     * mapOf("email_list_product_count" to groceryList.productCount))
     */
    fun genericTrackAction(analytics: Analytics, screenName: ScreenName, category: String, action: String, params: Map<String, Any?> = emptyMap()) {
        // No label is passed, so the Action gets whatever label its constructor uses by default.
        analytics.forScreen(screenName).track(Action(category = category, name = action, params = params.nonNulls()))
    }

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.nonNulls(): Map<String, Any> = filterValues { it != null } as Map<String, Any>
}

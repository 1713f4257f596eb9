/*
 * Records grocery-list user actions as analytics events. Each public method passes a fixed action
 * name, and where needed a tab or item ids, to the private track helper. The helper fills in the
 * "my_grocery_list" screen unless told otherwise and hands everything to trackAction.
 */
package com.belvarex.food.grocerylists.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName

class GroceryListAnalytics(private val analytics: Analytics) {
    /**
     * The only event here sent under the "grocery_lists" screen instead of the default.
     */
    fun trackTapToMyGroceryListPlaceholder() {
        track(
            action = "tap_my_grocery_list",
            screenName = ScreenName("grocery_lists")
        )
    }

    fun trackTapToAddRecipes() {
        track(
            action = "tap_add_recipes"
        )
    }

    fun trackClickPlusIcon() {
        track(
            action = "tap_plus_icon"
        )
    }

    fun trackNavigateBackButton() {
        track(
            action = "back_nav"
        )
    }

    fun trackTryAgainTextButton() {
        track(
            action = "tap_try_again"
        )
    }

    fun trackLoadError() {
        track(
            action = "load_error"
        )
    }

    fun trackEnterEditMode(tab: String) {
        track(
            action = "enter_edit_mode",
            params = mapOf("tab" to tab)
        )
    }

    fun trackExitEditMode(tab: String) {
        track(
            action = "exit_edit_mode",
            params = mapOf("tab" to tab)
        )
    }

    fun selectAllTap(tab: String) {
        track(
            action = "tap_select_all",
            params = mapOf("tab" to tab)
        )
    }

    /**
     * With no arguments the event reports user_generated as true and an empty ingredient id array.
     */
    fun addListToInstacartTap(
        userGenerated: Boolean = true,
        itemsIds: Array<String> = emptyArray()
    ) {
        // The action name is passed by position, so it must stay first.
        track(
            "add_list_to_instacart",
            params = mapOf(
                "user_generated" to userGenerated,
                "ingredient_ids" to itemsIds
            )
        )
    }

    fun trackRemoveRecipesTap(itemsIds: Array<String>) {
        track(
            "remove_recipes",
            params = mapOf("items" to itemsIds)
        )
    }

    fun trackRemoveItemsTap(itemsIds: Array<String>) {
        track(
            "remove_items",
            params = mapOf("items" to itemsIds)
        )
    }

    /**
     * Defaults to the "my_grocery_list" screen and no extra parameters.
     */
    private fun track(
        action: String,
        screenName: ScreenName = ScreenName("my_grocery_list"),
        params: Map<String, Any> = emptyMap()
    ) {
        trackAction(analytics, screenName, action, params)
    }
}

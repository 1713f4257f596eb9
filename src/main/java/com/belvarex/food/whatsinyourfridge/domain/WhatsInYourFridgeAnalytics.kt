/*
 * Fires named actions in the "food" category for the fridge feature, each tied to a screen through
 * forScreen. The object keeps no state apart from the shared discover_recipes screen name. Its
 * public functions choose the event name from their arguments, and some pass the tracking work on
 * to private helpers.
 */
package com.belvarex.food.whatsinyourfridge.domain

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.food.whatsinyourfridge.model.Tag

object WhatsInYourFridgeAnalytics {

     /**
      * Shared by cardTap, cardIngredient and seeAllIngredients, so all discover-card events are
      * logged under the same screen.
      */
     private val discoverRecipesScreen = ScreenName("discover_recipes")

     fun cardTap(analytics: Analytics) = analytics.forScreen(discoverRecipesScreen)
        .track(AnalyticsEvent.Action("card_tap", "food"))

     /**
      * When isSeeAllIngredients is true, sends see_all_ingredients and ignores position; otherwise
      * sends card_ingredient with the position.
      */
     fun tapInitialTag(analytics: Analytics, position: Int, isSeeAllIngredients: Boolean) {
        if (isSeeAllIngredients) {
            seeAllIngredients(analytics)
        } else {
            cardIngredient(analytics, position)
        }
    }

    fun doneSearch(analytics: Analytics) = analytics.forScreen(ScreenName("wiyf_search"))
        .track(AnalyticsEvent.Action("done", "food"))

    /**
     * Picks the event from the tag's enabled flag as read at call time: an enabled tag is logged
     * as remove_ingredient and a disabled one as add_ingredient_results, both on wiyf_recipes.
     */
    fun tapOnTag(analytics: Analytics, tag: Tag) =
        if (tag.enabled) {
            tapIngredientRecipe(analytics, "remove_ingredient")
        } else {
            tapIngredientRecipe(analytics, "add_ingredient_results")
        }

    fun editFilterIcon(analytics: Analytics) = analytics.forScreen(ScreenName("wiyf_recipes"))
        .track(AnalyticsEvent.Action("edit_filter_icon", "food"))

    fun wiyfResultsRecipeTap(analytics: Analytics) = analytics.forScreen(ScreenName("wiyf_recipes"))
        .track(AnalyticsEvent.Action("wiyf_results_recipe_tap", "food"))

    fun errorEditFilters(analytics: Analytics) = analytics.forScreen(ScreenName("wiyf_recipe_error"))
        .track(AnalyticsEvent.Action("error_edit_filters", "food"))

    fun errorRetry(analytics: Analytics) = analytics.forScreen(ScreenName("wiyf_recipe_error"))
        .track(AnalyticsEvent.Action("error_retry", "food"))

    /**
     * Unlike the other events, this builds ScreenName with no argument; isExpanded true sends
     * wiyf_card_expand and false sends wiyf_card_collapse.
     */
    fun expandOrCollapse(analytics: Analytics, isExpanded: Boolean) =
        analytics.forScreen(ScreenName())
            .track(
                AnalyticsEvent.Action(
                    if (isExpanded) "wiyf_card_expand" else
                        "wiyf_card_collapse", "food"
                )
            )


    /**
     * Passes the card number as a string third argument, so card 3 is sent as "3".
     */
    private fun cardIngredient(analytics: Analytics, cardNum: Int) =
        analytics.forScreen(discoverRecipesScreen)
            .track(AnalyticsEvent.Action("card_ingredient", "food", "$cardNum"))

    private fun seeAllIngredients(analytics: Analytics) = analytics.forScreen(discoverRecipesScreen)
        .track(AnalyticsEvent.Action("see_all_ingredients", "food"))

    private fun tapIngredientRecipe(analytics: Analytics, name: String) =
        analytics.forScreen(ScreenName("wiyf_recipes"))
            .track(AnalyticsEvent.Action(name, "food"))

    /**
     * Like doneSearch and resultsEvent, this logs on the wiyf_search screen.
     */
    fun suggestedEvent(analytics: Analytics) = analytics.forScreen(ScreenName("wiyf_search"))
        .track(AnalyticsEvent.Action("suggested", "food"))

    fun resultsEvent(analytics: Analytics) = analytics.forScreen(ScreenName("wiyf_search"))
        .track(AnalyticsEvent.Action("results", "food"))



}

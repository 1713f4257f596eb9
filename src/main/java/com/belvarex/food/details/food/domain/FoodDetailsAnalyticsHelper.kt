/*
 * Reports food detail screen actions to analytics. It extends the shared item details helper,
 * which supplies the analytics screen, the search click helper and the screen arguments; only the
 * veggie tracking analytics belongs to this class. Tracking a food first logs the search click,
 * then chooses one event from the origin path in the arguments and from whether the entry was an
 * update.
 */
package com.belvarex.food.details.food.domain

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.common.Arguments
import com.belvarex.food.details.common.domain.ItemDetailsAnalyticsHelper
import com.belvarex.food.mealplanning.MealPlanningAnalytics
import com.belvarex.food.veggies.VeggieTrackingAnalytics
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper

internal class FoodDetailsAnalyticsHelper(
    algoliaSearchClickAnalyticsHelper: AlgoliaSearchClickAnalyticsHelper,
    analytics: Analytics,
    screenName: String,
    private val veggieTrackingAnalytics: VeggieTrackingAnalytics,
    arguments: Arguments
) : ItemDetailsAnalyticsHelper(algoliaSearchClickAnalyticsHelper, analytics, screenName, 1, arguments) {

    private val whitespaceRegex = Regex("\\s")

    fun trackAddToPlan() {
        MealPlanningAnalytics.trackItemDetailsAddToPlan(analytics, "FoodDetails")
    }

    /**
     * A null id is still passed to the click logger, but it goes out as an empty string in the
     * "tracking_foodid" parameter.
     */
    fun trackItemTracked(foodItemId: String?, isUpdated: Boolean) {
        algoliaSearchClickAnalyticsHelper.logTrackAction(foodItemId, arguments.clickAnalytics)

        val contextData = mapOf(
            "tracking_foodid" to (foodItemId ?: "")
        )
        // The origin path takes priority over isUpdated: from the veggies list or frequents, an
        // update and a new entry log the same event.
        if (PathTakenToTrack.VEGGIES_LIST == arguments.originPath) {
            veggieTrackingAnalytics.trackVeggieItemTrack(contextData)
        } else if (PathTakenToTrack.FREQUENTS == arguments.originPath) {
            analyticsScreen.track(
                AnalyticsEvent.Action.withDefaultCategory("food:frequentFoods:tracked", params = contextData)
            )
        } else {
            if (isUpdated) {
                analyticsScreen.track(
                    AnalyticsEvent.Action.withDefaultCategory("tracking:updatefood", params = contextData)
                )
            } else {
                analyticsScreen.track(
                    AnalyticsEvent.Action.withDefaultCategory("tracking:trackedfood", params = contextData)
                )
            }
        }
    }

    /**
     * These two events use an explicit "food" category, unlike the default-category events above.
     */
    fun trackAddedToPlan() {
        analyticsScreen.track(AnalyticsEvent.Action("item_added_notif", "food"))
    }

    fun trackClickedViewPlan() {
        analyticsScreen.track(AnalyticsEvent.Action("view_plan_added_notif", "food"))
    }
}

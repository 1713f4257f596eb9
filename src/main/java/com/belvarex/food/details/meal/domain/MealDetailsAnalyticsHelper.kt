package com.belvarex.food.details.meal.domain

import com.belvarex.analytics.Analytics
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.common.Arguments
import com.belvarex.food.details.common.domain.ItemDetailsAnalyticsHelper
import com.belvarex.food.mealplanning.MealPlanningAnalytics
import com.belvarex.food.veggies.VeggieTrackingAnalytics
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper

/**
 * @param algoliaSearchClickAnalyticsHelper An [AlgoliaSearchClickAnalyticsHelper] for item attribution.
 * @param analytics An [Analytics] instance.
 * @param screenName The screen to fire metrics on.
 * @param veggieTrackingAnalytics An implementation to track veggie analytics events.
 * @param arguments Arguments passed in to determine things like what analytics need to be logged, origin path for item, etc.
 */
class MealDetailsAnalyticsHelper(
    algoliaSearchClickAnalyticsHelper: AlgoliaSearchClickAnalyticsHelper,
    analytics: Analytics,
    screenName: String,
    private val veggieTrackingAnalytics: VeggieTrackingAnalytics,
    arguments: Arguments
): ItemDetailsAnalyticsHelper(
    algoliaSearchClickAnalyticsHelper = algoliaSearchClickAnalyticsHelper,
    analytics = analytics,
    screen = screenName,
    2,
    arguments = arguments
) {

    /**
     * Logs the search click attribution for this item first, then fires the screen-level track
     * event; both run on every call, including when the id is null.
     */
    fun trackItemTracked(mealItemId: String?, isUpdated: Boolean) {
        algoliaSearchClickAnalyticsHelper.logTrackAction(
            foodId = mealItemId,
            analytics = arguments.clickAnalytics
        )
        fireTrackAction(
            isUpdate = isUpdated,
            mealItemId = mealItemId
        )
    }

    /**
     * Fires analytics for a user clicking the track button.
     * @param isUpdate True if the user clicked the update button, false if the track button.
     * @param mealItemId The id of the tracked meal item, if any.
     */
    private fun fireTrackAction(isUpdate: Boolean, mealItemId: String?) {
        // A null meal item id is sent as an empty string, so the event always carries the
        // tracking_foodid key.
        val trackingData = mapOf(
            "tracking_foodid" to (mealItemId ?: "")
        )
        // Origin path is checked before the update flag, so an update made from the veggies list,
        // frequents or featured recipes fires that path's event and never the update event.
        when {
            PathTakenToTrack.VEGGIES_LIST == arguments.originPath -> {
                veggieTrackingAnalytics.trackVeggieItemTrack(trackingData)
            }
            PathTakenToTrack.FREQUENTS == arguments.originPath -> {
                FoodAnalyticsUtil.trackAction(
                    analyticsScreen,
                    "food:frequentFoods:tracked",
                    "",
                    params = trackingData
                )
            }
            PathTakenToTrack.FEATURED_RECIPES == arguments.originPath -> {
                FoodAnalyticsUtil.trackAction(
                    analyticsScreen,
                    "food:browse:track:featuredcollection",
                    "",
                    params = trackingData
                )
            }
            // This branch is reached only when the origin path is none of the three above.
            isUpdate -> {
                // The user isn't tracking for the first time. Instead they're updating their previously tracked foods amount.
                FoodAnalyticsUtil.trackAction(
                    analyticsScreen,
                    FoodAnalyticsUtil.getTrackedUpdateAction(2),
                    "",
                    params = trackingData
                )
            }
            else -> {
                // User is tracking for the first time
                FoodAnalyticsUtil.trackAction(
                    analyticsScreen,
                    FoodAnalyticsUtil.getTrackableAction(2),
                    "",
                    params = trackingData
                )
            }
        }
    }

    /**
     * The screen name "MealDetails" is fixed here for all three meal planning events rather than
     * taken from the screen name passed to the constructor.
     */
    fun trackClickedAddToPlan() = MealPlanningAnalytics.trackItemDetailsAddToPlan(analytics, "MealDetails")

    fun trackAddedToPlan() = MealPlanningAnalytics.trackAddToPlanSnackbarShown(analytics, "MealDetails")

    fun trackClickedViewPlan() = MealPlanningAnalytics.trackAddedToPlanSnackbarViewPlanClicked(analytics, "MealDetails")
}

/*
 * Shared analytics base for item details screens: subclasses pass a screen name and trackable
 * type, then reuse search click logging on entry and favorite toggle events. Screen events go
 * through one screen-scoped tracker.
 */
package com.belvarex.food.details.common.domain

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.common.Arguments
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper

abstract class ItemDetailsAnalyticsHelper(
    protected val algoliaSearchClickAnalyticsHelper: AlgoliaSearchClickAnalyticsHelper,
    protected val analytics: Analytics,
    screen: String,
    private val trackableType: Int,
    protected val arguments: Arguments
) {

    /**
     * Built once at construction, so every event from this helper is reported against this screen.
     */
    protected val analyticsScreen: AnalyticsScreen.Base = analytics.forScreen(ScreenName(screen))

    open fun trackScreenEntered() {
        // Prefers the id argument and falls back to the tracked item's id; if both are null, null
        // is passed on.
        val trackedItemId = arguments.id ?: arguments.trackedItem?.id
        algoliaSearchClickAnalyticsHelper.logClickAction(trackedItemId, arguments.clickAnalytics)
    }

    open fun trackToggledFavorite(addedFavorite: Boolean) {
        // Event name and params both come from trackableType and whether the favorite was added or
        // removed.
        analyticsScreen.track(
            AnalyticsEvent.Action.withDefaultCategory(
                FoodAnalyticsUtil.getAnalyticsVariable(addedFavorite, FoodAnalyticsUtil.getFavoriteAction(trackableType)),
                params = FoodAnalyticsUtil.getTrackableFavorite(trackableType, addedFavorite)
            )
        )
    }
}

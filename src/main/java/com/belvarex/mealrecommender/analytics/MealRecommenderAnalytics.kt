/*
 * Sends meal recommender card interactions and thumbs ratings as analytics events tagged with the
 * caller's screen data.
 */
package com.belvarex.mealrecommender.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData

/**
 * Name and category both come from action.value, and properties default to an empty map.
 */
internal fun Analytics.trackCardAction(action: MealRecommenderAnalytics.MealRecommenderAction, screenData: ScreenData.Immutable, properties: Map<String, Any> = mapOf()) {
    track(
        AnalyticsEvent.Action.invoke(
            name = action.value,
            category = action.value,
            params = properties
        ),
        screenData
    )
}
/**
 * The content id, id type and rating system are fixed, so only ratingValue varies between feedback
 * events.
 */
internal fun Analytics.trackCardFeedbackAction(ratingValue: Int, screenData: ScreenData.Immutable) {
    track(
        AnalyticsEvent.ContentRating(
            contentIdType = "mealrec_widget",
            contentId = "mealrec_widget",
            ratingSystem = "thumbs",
            ratingValue = ratingValue,
        ),
        screenData
    )
}

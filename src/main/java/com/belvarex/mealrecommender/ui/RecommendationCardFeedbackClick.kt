/*
 * Handles a feedback choice on the card by telling the view model the choice, then logging it to
 * analytics as 1 for positive or -1 for negative.
 */
package com.belvarex.mealrecommender.ui

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.mealrecommender.analytics.trackCardFeedbackAction

internal class RecommendationCardFeedbackClick(
    private val viewModel: MealRecommenderCardViewModel,
    private val analytics: Analytics,
    private val screenData: ScreenData.Immutable
) : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {
        viewModel.feedbackCardShown(isPositive)
        analytics.trackCardFeedbackAction(if (isPositive) 1 else -1, screenData)
    }
}

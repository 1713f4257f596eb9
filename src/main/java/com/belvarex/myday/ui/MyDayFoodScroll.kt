package com.belvarex.myday.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.foundation.BaseApplication
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel

/**
 * Tap events of the food tab's content, logged through the fragment (written from
 * MyDayMoleFoodFragment's provider).
 */
val LocalLogTapEventProvider = staticCompositionLocalOf<(String, Map<String, Any>) -> Unit> { { _, _ -> } }

/** Logs a tap of the food tab's content as an analytics action. */
internal fun MyDayMoleFoodFragment.logTapEvent(eventName: String, customVars: Map<String, Any>) {
    (requireContext().applicationContext as BaseApplication).abstractAnalytics.trackAction(eventName, customVars)
}

/**
 * The food tab's scrolling content, written from MyDayMoleFoodFragment's call: this version
 * renders the tab's content (MyDayMoleFoodFragmentContent: the content hub's page 'myday-food' and
 * the summary's effects); the meal log, smart log and GLP-1 callbacks are taken for the parts of
 * the page that offer them.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun MyDayMoleFoodFragment.MyDayFoodScroll(
    myDayFoodUiModel: MyDayMoleFoodViewModel.State,
    onPointsDashboardActionClick: (String) -> Unit,
    onTrackedFoodItemClick: (TrackedItem) -> Unit,
    onUndoSmartLogClicked: () -> Unit,
    onSmartLogCtaClicked: (String, TimeOfDay) -> Unit,
    onSmartLogIntroTrackingShown: () -> Unit,
    onShowGlp1RecommendationsReviewTapped: (String) -> Unit,
    onShowRecommendationTapped: (TimeOfDay) -> Unit,
    loadMealSummaries: () -> Unit,
    isMealLogAllowed: Boolean,
    onLogFoodButtonTapped: (TimeOfDay) -> Unit,
    onCopyPasteMealsClicked: () -> Unit,
    dismissPlansGlp1RecirculationBanner: () -> Unit,
    onPlansGlp1RecirculationBannerGoToPlan: () -> Unit,
) {
    MyDayMoleFoodFragmentContent(this)
}

/*
 * Draws the body of the meal-recommendation card: a horizontally scrolling row with one filter
 * button per FilterType, then exactly one of a loader, the recipe carousel or an empty state.
 * Every input arrives through the constructor and is read by invoke during composition, so a
 * caller builds an instance and calls it inside a composable scope. Filter taps leave through
 * onFilterButtonClicked, carousel events through the other two callbacks, and the empty branch
 * also reports an analytics event.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.mealrecommender.analytics.MealRecommenderAnalytics.MealRecommenderAction
import com.belvarex.mealrecommender.analytics.trackCardAction
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.withAlpha
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing64
import com.belvarex.theme.spacing.Spacing8

internal class MealRecommenderViewContent(
    val filterScrollState: ScrollState,
    val uiState: RecommendationCardUiModel,
    val analytics: Analytics,
    val screenData: ScreenData.Immutable,
    val showAllRecipeClicked: () -> Unit,
    val feedbackClicked: (Boolean) -> Unit,
    val onFilterButtonClicked: (FilterType) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Background is applied before padding, so the 80%-alpha fill also covers the 12dp
        // vertical padding.
        Column(
            modifier = Modifier
                .background(
                    color = WWTheme.systemTokens.bgLight.withAlpha(0.8f).colorRef,
                    shape = WWTheme.shapes.medium.shape
                )
                .padding(vertical = Spacing12.dimen),
            verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
            horizontalAlignment = Alignment.Start
        ) {
            // Scroll comes before the horizontal padding, so the 16dp inset belongs to the
            // scrolled content and moves with it.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(filterScrollState)
                    .padding(horizontal = Spacing16.dimen)
            ) {
                FilterType.entries.forEach { type ->
                    val onClick = remember(onFilterButtonClicked, type) { FilterButtonAction(onFilterButtonClicked, type) }
                    FilterButton(
                        filterType = type,
                        uiState = uiState,
                        onClick = onClick
                    )
                }
            }

            // Loading is checked first and wins: isLoading true with three recipes still shows
            // only the loader, and the empty state needs both not loading and no recipes.
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier
                        .padding(Spacing64.dimen)
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The test tag lets UI tests locate the loader.
                    CoinLoader(modifier = Modifier.testTag("COIN_LOADER"))
                }
            } else if (uiState.allRecipes.isNotEmpty()) {
                NonEmptyCarouselState(
                    uiState = uiState,
                    analytics = analytics,
                    screenData = screenData,
                    showAllRecipeClicked = showAllRecipeClicked,
                    feedbackClicked = feedbackClicked
                )
            } else {
                EmptyCarouselState(
                    modifier = Modifier.padding(horizontal = Spacing16.dimen)
                )
                // Runs as an effect, so the empty-state event is sent once each time this
                // branch is displayed, not on every recomposition.
                LaunchedEffect(Unit) {
                    analytics.trackCardAction(
                        action = MealRecommenderAction.MEAL_REC_CARD_EMPTY_STATE,
                        screenData = screenData
                    )
                }
            }
        }
    }
}

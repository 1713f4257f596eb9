/*
 * Renders the browse results as one box holding three stacked layers: a fading results list, a
 * fading empty-results view and a thin loading strip along the top. A keyed effect updates two
 * transition states whenever results or loading status change, and each state drives one of the
 * fading layers. Callbacks pass straight through to the child composables.
 */
package com.belvarex.food.browse.browseresultsnew.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsFoodUiModel
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsSwipeConfig
import com.belvarex.food.browse.browseresults.presentation.model.FoodFilterType
import com.belvarex.food.browse.browseresultsnew.presentation.BrowseResultsNewState
import com.belvarex.food.browse.browseresultsnew.presentation.EmptyState
import com.belvarex.theme.WWTheme

@Composable
fun BrowseResultsScreen(
    state: BrowseResultsNewState,
    modifier: Modifier = Modifier,
    onRemoveFilter: (FoodFilterType) -> Unit = {},
    onItemClicked: (Pair<BrowseResultsFoodUiModel, Boolean>) -> Unit = { },
    config: BrowseResultsSwipeConfig? = null,
    onLoadMore: () -> Unit = {},
    editFiltersClicked: () -> Unit = {},
    onNavigateToGuide: (String?) -> Unit = {},
) {
    val screenModel = state.screenModel

    // Both states are remembered across recompositions and start hidden, so whichever layer is
    // shown first fades in.
    val contentVisibilityState = remember { MutableTransitionState(false) }
    val noItemsVisibilityState = remember { MutableTransitionState(false) }

    // The effect reruns whenever any of the four keys changes, and each run recomputes both
    // targets from the current state.
    LaunchedEffect(screenModel.searchResults, screenModel.canLoadMore, state.isLoading, state.emptyState) {
        // Content shows only when there is at least one result. With zero results it fades out
        // even while loading, so a refresh that clears the list hides the old list.
        contentVisibilityState.targetState = screenModel.searchResults.isNotEmpty()
        // isLoading and emptyState are effect keys, so a change in either re-evaluates this.
        // The empty view appears once loading ends while the empty state is visible.
        noItemsVisibilityState.targetState = state.emptyState is EmptyState.Visible && !state.isLoading
    }

    Box(
        modifier = modifier.fillMaxWidth().background(WWTheme.wwColors.ww500),
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            visibleState = contentVisibilityState,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The test tags on both layers let UI tests tell the results layer apart from the
            // empty layer.
            BrowseResultsScreenContent(
                screenModel, Modifier.testTag("BROWSE_RESULTS_CONTENT_TAG"),
                onRemoveFilter,
                onItemClicked, null, onLoadMore, onNavigateToGuide
            )
        }

        AnimatedVisibility(
            visibleState = noItemsVisibilityState,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The message flag is read from whichever empty state is current.
            BrowseResultsNoItemsScreen(
                state.emptyState.withFilterMessage,
                Modifier.fillMaxSize().testTag("BROWSE_RESULTS_NO_ITEMS_TAG"),
                editFiltersClicked
            )
        }


        // Declared last, so it draws over the top edge of both layers. Its 4dp height stays fixed
        // whether or not the indicator is present.
        Box(
            modifier = Modifier.fillMaxWidth().requiredHeight(4.dp)
        ) {
            // While loading more, the indeterminate bar and the existing list can be visible
            // together.
            if (state.isLoading) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = WWTheme.wwColors.ww120
                )
            }
        }
    }
}

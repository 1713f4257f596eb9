package com.belvarex.food.browse.browseresultsnew.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvarex.food.browse.browseresults.presentation.FilterPillView
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsFoodUiModel
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsScreenModel
import com.belvarex.food.browse.browseresults.presentation.model.FoodFilterType

// The items of BrowseResultsScreenContent's list (the screen's guide link, filter pills, section headers and the
// load-more trigger), written from its calls.

/** The link to the restaurant's guide; a tap hands on the guide's address. */
@Composable
internal fun LazyItemScope.GuideItem(onNavigateToGuide: (String) -> Unit, screenModel: BrowseResultsScreenModel) {
    BrowseResultsSeeGuide(
        onNavigateToGuide = { screenModel.guide?.let(onNavigateToGuide) },
        modifier = Modifier.animateItem()
    )
}

/** One pill per applied filter; removing a pill clears that filter's type. */
@Composable
internal fun LazyItemScope.FilterPillsItem(screenModel: BrowseResultsScreenModel, onRemoveFilter: (FoodFilterType) -> Unit) {
    Row(modifier = Modifier.animateItem().padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        screenModel.filterPills.forEach { pill ->
            FilterPillView(
                text = pill.text,
                onRemoveTapped = { onRemoveFilter(pill.type) },
                modifier = Modifier.padding(end = 8.dp).testTag(getFilterTag(pill.text))
            )
        }
    }
}

/** Header of the recently tracked foods. */
@Composable
internal fun LazyItemScope.RecentFoodsTitle() = ComposableSingletonsBrowseResultsScreenContent.lambda_1(this)

/** Divider under the recently tracked foods. */
@Composable
internal fun LazyItemScope.RecentFoodsSubtitle() = ComposableSingletonsBrowseResultsScreenContent.lambda_2(this)

/** Header of the menu's results under the recent foods, when there are results. */
@Composable
internal fun LazyItemScope.RecentFoodsFooter(screenModel: BrowseResultsScreenModel) {
    if (screenModel.searchResults.isNotEmpty()) MenuTitle()
}

/** Header of the menu's results. */
@Composable
internal fun LazyItemScope.MenuTitle() = ComposableSingletonsBrowseResultsScreenContent.lambda_3(this)

/** A recent food's tap, marked as coming from the recents. */
internal fun recentFoodClick(onItemClicked: (Pair<BrowseResultsFoodUiModel, Boolean>) -> Unit): (BrowseResultsFoodUiModel) -> Unit =
    { onItemClicked(it to true) }

/** A result's tap, marked as not coming from the recents. */
internal fun searchFoodClick(onItemClicked: (Pair<BrowseResultsFoodUiModel, Boolean>) -> Unit): (BrowseResultsFoodUiModel) -> Unit =
    { onItemClicked(it to false) }

internal fun recentFoodKey(): (Int, BrowseResultsFoodUiModel) -> String = { _, item -> "recent_${item.id}" }

internal fun searchFoodKey(): (Int, BrowseResultsFoodUiModel) -> String = { index, item -> "result_${index}_${item.id}" }

/** The list's last item: reaching it asks for the next page while more can load. */
@Composable
internal fun LazyItemScope.LoadMoreItem(screenModel: BrowseResultsScreenModel, listState: LazyListState, onLoadMore: () -> Unit) {
    if (screenModel.canLoadMore) {
        LaunchedEffect(screenModel.searchResults.size) { onLoadMore() }
    }
}

/*
 * Builds the browse results screen as a single lazy column. The sections come in a fixed order: an
 * optional guide, filter pills, a recent-foods block with title, subtitle and footer, an optional
 * menu title, the search results and a trailing load-more item. Flags on the screen model decide
 * which optional sections appear. Both food lists go through browseResultsItemsList, each with its
 * own click wrapper and key factory. A launched effect watches two of those flags and scrolls back
 * to the first item when pills or recent foods appear.
 */
package com.belvarex.food.browse.browseresultsnew.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsFoodUiModel
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsScreenModel
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsSwipeConfig
import com.belvarex.food.browse.browseresults.presentation.model.FilterPillModel
import com.belvarex.food.browse.browseresults.presentation.model.FoodFilterType
import com.belvarex.search.model.BrowseFoodResult
import com.belvarex.theme.WWTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Sample pills for previews, one points range and one meal time.
 */
internal val previewFilterPills: ImmutableList<FilterPillModel> = listOf(
    FilterPillModel(FoodFilterType.POINTS_RANGE, "Points 0-6"),
    FilterPillModel(FoodFilterType.MEAL_TIME, "Dinner")
).toImmutableList()

/**
 * Gives points 1, 2 and 3 for items 1 to 3.
 */
val previewBrowseResultsFoods = (1..3).map { index ->
    BrowseResultsFoodUiModel(
        id = index.toString(),
        name = "Name$index",
        description = "Description $index",
        points = index,
        obsoleteFoodResult = BrowseFoodResult()
    )
}.toImmutableList()

/**
 * onItemClicked receives the food paired with a Boolean that the recentFoodClick and
 * searchFoodClick wrappers supply.
 */
@Composable
fun BrowseResultsScreenContent(
    screenModel: BrowseResultsScreenModel,
    modifier: Modifier = Modifier,
    onRemoveFilter: (FoodFilterType) -> Unit = {},
    onItemClicked: (Pair<BrowseResultsFoodUiModel, Boolean>) -> Unit = {},
    config: BrowseResultsSwipeConfig? = null,
    onLoadMore: () -> Unit = {},
    onNavigateToGuide: (String) -> Unit = {}
) {

    // The remembered state keeps the scroll position across recompositions and is shared with
    // LoadMoreItem and the scroll effect below.
    val lazyColumnState: LazyListState = rememberLazyListState()
    val backgroundColor = WWTheme.wwColors.ww500
    // These two flags are read once into values so they can key the LaunchedEffect.
    val shouldDisplayFilterPills = screenModel.shouldDisplayFilterPills()
    val shouldDisplayRecentFoods = screenModel.shouldDisplayRecentFoods()

    // The nested-scroll interop connection lets this column scroll together with a View-based
    // scrolling parent.
    LazyColumn(
        modifier = modifier
            .nestedScroll(connection = rememberNestedScrollInteropConnection())
            .background(backgroundColor),
        state = lazyColumnState
    ) {
        if (screenModel.shouldDisplayGuide()) {
            item { GuideItem(onNavigateToGuide, screenModel) }
        }
        if (screenModel.shouldDisplayFilterPills()) {
            item { FilterPillsItem(screenModel, onRemoveFilter) }
        }
        // Lazy keys must be unique across the whole column, so recentFoodKey and searchFoodKey
        // must never yield the same key, even for a food in both lists.
        if (screenModel.shouldDisplayRecentFoods()) {
            item { RecentFoodsTitle() }
            browseResultsItemsList(
                items = screenModel.recentFoods,
                onItemClicked = recentFoodClick(onItemClicked),
                browseResultsSwipeConfig = null,
                keyFactory = recentFoodKey(),
            )
            item { RecentFoodsSubtitle() }
            item { RecentFoodsFooter(screenModel) }
        }
        if (screenModel.shouldDisplayMenuTitle()) {
            item { MenuTitle() }
        }
        // Search results are always emitted; an empty list simply adds no rows.
        browseResultsItemsList(
            items = screenModel.searchResults,
            onItemClicked = searchFoodClick(onItemClicked),
            browseResultsSwipeConfig = null,
            keyFactory = searchFoodKey(),
        )

        item { LoadMoreItem(screenModel, lazyColumnState, onLoadMore) }
    }

    // Scroll back to the top when filters or recent foods appear
    LaunchedEffect(key1 = shouldDisplayFilterPills, key2 = shouldDisplayRecentFoods) {
        // Example: the user is at item 10 and applies a filter, so the pills appear, the key
        // changes, 10 is not 0, and the list animates to item 0; when both flags turn false,
        // nothing scrolls.
        if (lazyColumnState.firstVisibleItemIndex != 0 && (shouldDisplayFilterPills || shouldDisplayRecentFoods)) {
            lazyColumnState.animateScrollToItem(0)
        }
    }
}

/**
 * Adds one row per food and passes both the index and the item to keyFactory.
 */
fun LazyListScope.browseResultsItemsList(
    items: List<BrowseResultsFoodUiModel>,
    onItemClicked: (BrowseResultsFoodUiModel) -> Unit,
    browseResultsSwipeConfig: BrowseResultsSwipeConfig? = null,
    keyFactory: (index: Int, item: BrowseResultsFoodUiModel) -> String
) {
    // Every row shares one content type, so Compose can reuse a row's composition for any other
    // row.
    items(
        count = items.size,
        key = { index -> keyFactory(index, items[index]) },
        contentType = { BrowseResultsFoodUiModel::class }
    ) { index ->
        val item = items[index]
        // The item id becomes the test tag, and animateItem animates moves, which depends on the
        // keys staying stable.
        BrowseResultsItemWithDivider(
            index = index,
            item = item,
            onItemClicked = onItemClicked,
            config = null,
            modifier = Modifier
                .testTag(item.id)
                .animateItem()
        )
    }
}

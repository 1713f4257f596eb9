/*
 * Renders a list of food item rows, either lazily in a LazyColumn or all at once in a Column, with
 * an optional header above the rows. Both paths pass each row to one shared lambda. That lambda
 * decides whether the row sits inside a SwipeToDismissContainer, builds the FoodItem with its
 * click and track callbacks, and draws ListDividers after it. Row callbacks receive a copy of the
 * model carrying its one-based row number. Tapping the add control also logs a recents analytics
 * event by item kind, but only when no search query is set.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belvarex.e2etrackingflow.analytics.FoodRecentsAnalytics
import com.belvarex.e2etrackingflow.details.ListDividers
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.view.Spacer as FoundationSpacer
import com.belvarex.functional.isNotNull

/**
 * Callers pick the layout with lazyLoadingEnabled. needPadding only takes effect on the non-lazy
 * path, and onItemDeleted is only reachable when the swipe container is used.
 */
@Composable
fun FoodList(
    modifier: Modifier = Modifier,
    items: List<FoodItemUiModel>,
    query: String = "",
    listState: LazyListState = rememberLazyListState(),
    isSwipeEnabled: Boolean = false,
    isTrackedYesterdayItem: Boolean = false,
    isIngredientList: Boolean = false,
    userScrollEnabled: Boolean = true,
    swipeBackground: SwipeBackground? = null,
    onItemClicked: ((FoodItemUiModel) -> Unit)? = null,
    onItemDeleted: ((FoodItemUiModel) -> Unit)? = null,
    onTrackItem: ((FoodItemUiModel) -> Unit)? = null,
    hasPlusIcon: Boolean = true,
    needPadding: Boolean = false,
    lazyLoadingEnabled: Boolean = true,
    isGlp: Boolean = false,
    header: (@Composable () -> Unit)? = null,
) {
    // Analytics is resolved from the app component on each composition and captured by the
    // add-click handlers below.
    val analytics = LocalContext.current.getAppComponent().analytics()
    // Starts as INDEX_NONE. isSwipeEnabled compares each row index against it, and with INDEX_NONE
    // every row passes.
    val activeItemIndex by remember { mutableIntStateOf(INDEX_NONE) }

    // hasRightSwipe is items.size > 1 at both call sites, so a single-item list never gets the
    // dismiss container, even with swiping enabled and a background given.
    val renderFoodItem: @Composable (Int, FoodItemUiModel, Boolean) -> Unit = { index, uiModel, hasRightSwipe ->
        if (isSwipeEnabled && swipeBackground.isNotNull() && hasRightSwipe) {
            // Swiping the row away reports the original model, without a row number, to
            // onItemDeleted.
            SwipeToDismissContainer(
                onDelete = { onItemDeleted?.invoke(uiModel) },
                swipeBackground = swipeBackground,
            ) {
                // Right swipe is only considered for ingredient lists or tracked-yesterday rows.
                // For example, activeItemIndex -1 with index 3 gives true, while activeItemIndex 2
                // with index 3 gives false.
                val isSwipeRightEnabled =
                    if (isIngredientList || isTrackedYesterdayItem) isSwipeEnabled(
                        activeItemIndex,
                        index,
                    ) else false

                // onTrackItem runs before the analytics event, and for index 0 the callback
                // receives rowNumber 1.
                FoodItem(
                    uiModel = uiModel,
                    onAddClicked = {
                        onTrackItem?.invoke(uiModel.copy(rowNumber = index + 1))
                        if (uiModel.isFood()) {
                            // Events are logged only for unfiltered lists. With a non-empty query
                            // the tap still tracks the item but sends no event, and isSwipe is
                            // false because this path is the plus-icon tap.
                            if (query.isEmpty()) {
                                FoodRecentsAnalytics.trackFoodPlusIconTappedOrSwipedRightToTrack(
                                    analytics = analytics,
                                    isSwipe = false
                                )
                            }
                        } else if (uiModel.isRecipe()) {
                            if (query.isEmpty()) {
                                FoodRecentsAnalytics.trackRecipePlusIconTappedOrSwipedRightToTrack(
                                    analytics = analytics,
                                    isSwipe = false
                                )
                            }
                        } else if (uiModel.isMeal()) {
                            // Items that are none of food, recipe or meal are tracked without any
                            // analytics event.
                            if (query.isEmpty()) {
                                FoodRecentsAnalytics.trackMealPlusIconTappedOrSwipedRightToTrack(
                                    analytics = analytics,
                                    isSwipe = false
                                )
                            }
                        }
                    },
                    onItemClicked = { onItemClicked?.invoke(uiModel.copy(rowNumber = index + 1)) },
                    query = query,
                    isSwipeEnabled = isSwipeRightEnabled,
                    hasPlusIcon = hasPlusIcon,
                    isGlp = isGlp,
                )
            }
        } else {
            // Applies the same right-swipe rule as inside the dismiss container, here to rows that
            // cannot be swiped away.
            val isSwipeRightEnabled =
                if (isIngredientList || isTrackedYesterdayItem) isSwipeEnabled(
                    activeItemIndex,
                    index,
                ) else false

            // Mirrors the FoodItem call above, so rows behave alike whether or not they are
            // wrapped for deletion.
            FoodItem(
                uiModel = uiModel,
                onAddClicked = {
                    onTrackItem?.invoke(uiModel.copy(rowNumber = index + 1))

                    if (uiModel.isFood()) {
                        if (query.isEmpty()) {
                            FoodRecentsAnalytics.trackFoodPlusIconTappedOrSwipedRightToTrack(
                                analytics = analytics,
                                isSwipe = false
                            )
                        }
                    } else if (uiModel.isRecipe()) {
                        if (query.isEmpty()) {
                            FoodRecentsAnalytics.trackRecipePlusIconTappedOrSwipedRightToTrack(
                                analytics = analytics,
                                isSwipe = false
                            )
                        }
                    } else if (uiModel.isMeal()) {
                        if (query.isEmpty()) {
                            FoodRecentsAnalytics.trackMealPlusIconTappedOrSwipedRightToTrack(
                                analytics = analytics,
                                isSwipe = false
                            )
                        }
                    }
                },
                onItemClicked = { onItemClicked?.invoke(uiModel.copy(rowNumber = index + 1)) },
                query = query,
                isSwipeEnabled = isSwipeRightEnabled,
                hasPlusIcon = hasPlusIcon,
                isGlp = isGlp,
            )
        }
        ListDividers(index, items.size)
    }

    if (lazyLoadingEnabled) {
        // Ingredient lists wrap their content; other lists fill the available height.
        LazyColumn(
            state = listState,
            modifier = if (isIngredientList) modifier.wrapContentSize() else modifier.fillMaxHeight(),
            userScrollEnabled = userScrollEnabled,
        ) {
            // The header becomes the first lazy item, so it scrolls with the rows and shifts
            // listState item indices by one.
            header?.let {
                item {
                    it()
                }
            }

            // Keys join index and id. For example, index 2 and id "abc" give "2abc", so equal ids
            // at different positions still get distinct keys.
            itemsIndexed(
                items,
                key = { index, food -> index.toString() + food.id }
            ) { i, uiModel ->
                renderFoodItem(i, uiModel, items.size > 1)
            }
        }
    } else {
        // Composes every row at once, and listState and userScrollEnabled have no effect here.
        Column(modifier = modifier.wrapContentSize()) {
            header?.invoke()
            items.forEachIndexed { i, uiModel ->
                key(uiModel.id) {
                    // Rows are keyed by id alone here, so a row's composition state follows its
                    // item when the list reorders.
                    renderFoodItem(i, uiModel, items.size > 1)
                }
            }
            if (needPadding) {
                // Adds 200dp of empty space after the last row.
                FoundationSpacer(200.dp)
            }
        }
    }
}

// Swiping is allowed when no item is active or when this item is the active one.
private fun isSwipeEnabled(activeItemIndex: Int, index: Int) =
    activeItemIndex == INDEX_NONE || activeItemIndex == index

/**
 * Marks that no row is active; -1 can never equal a list index, since indices start at 0.
 */
private const val INDEX_NONE = -1

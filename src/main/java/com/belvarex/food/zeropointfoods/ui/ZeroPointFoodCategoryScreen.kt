/*
 * Shows one category of zero-point foods as a scrollable list that loads more pages, inside a
 * scaffold with a back toolbar. Everything comes from CategoryState. When detailedCategory is
 * present, the list shows a header, then the foods with dividers between them, then a bottom
 * trigger that calls onLoadMore. Tapping a food passes its Hit to onFoodItemClicked. A loading
 * view is shown separately whenever isLoading is set.
 */
package com.belvarex.food.zeropointfoods.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.belvarex.food.zeropointfoods.data.entities.Hit
import com.belvarex.food.zeropointfoods.presentation.CategoryState
import com.belvarex.food.zeropointfoods.theme.zpfColors
import com.belvarex.food.zpfcategories.ui.ZeroPointsFoodCategoriesToolbar
import com.belvarex.rewards.common.LoadingView
import com.belvarex.theme.WWTheme
import com.belvarex.weight.weightjourney.ui.OnBottomReached

@Composable
fun ZeroPointFoodCategoryScreen(
    state: CategoryState,
    onLoadMore: () -> Unit,
    onBackPressed: () -> Unit,
    onFoodItemClicked: (selectedHit: Hit) -> Unit,
    modifier: Modifier = Modifier,
    isGlp: Boolean
) {
    // Remembered so the scroll position survives recomposition; the same state drives the
    // LazyColumn and is watched by OnBottomReached, so both must share this one instance.
    val categoryListState = rememberLazyListState()
    Scaffold(
        modifier = modifier.fillMaxSize(),
        backgroundColor = WWTheme.wwColors.ww500,
        content = { padding ->
            state.detailedCategory?.let { details ->
                LazyColumn(
                    state = categoryListState,
                    modifier = Modifier
                        .background(WWTheme.wwColors.ww500)
                        .testTag("FOOD_ITEMS_LIST_TEST_TAG"),
                    contentPadding = padding,
                    content = {
                        item {
                            // The header is a normal list item, so it scrolls away with the foods
                            // and does not stay pinned.
                            ZeroPointFoodCategoryHeader(
                                details,
                                Modifier
                                    .fillMaxWidth()
                                    .testTag("CATEGORY_HEADER_TEST_TAG")
                            )
                        }
                        val items = details.items
                        itemsIndexed(items, key = { _, item -> item.id }) { index, item ->
                            ZeroPointFoodItem(
                                isGlp,
                                item,
                                modifier = Modifier
                                    .clickable { onFoodItemClicked(item) }
                                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
                                    .testTag(getFoodItemTestTag(item))
                            )

                            // A divider goes only between items. With three items, indexes 0 and 1
                            // get one and index 2 does not. An empty list gets none.
                            if (index < details.items.size - 1) {
                                ZeroPointFoodItemDivider(
                                    modifier = Modifier.padding(horizontal = 16.dp)
                                )
                            }
                        }
                        item {
                            // Requests the next page once the list is scrolled to its end.
                            if (details.canLoadMore) {
                                // This is only composed while canLoadMore is true, so once the
                                // last page has arrived no further onLoadMore calls can come from
                                // here.
                                OnBottomReached(categoryListState, callback = { onLoadMore() })
                            }
                        }
                    }
                )
            }
        },
        topBar = {
            ZeroPointsFoodCategoriesToolbar(onBackPressed)
        }
    )

    // This sits outside the Scaffold and does not depend on detailedCategory, so it appears both
    // before any details exist and while a later page is loading.
    if (state.isLoading) {
        LoadingView(
            modifier = Modifier.background(WWTheme.zpfColors.loadingBackgroundColor),
        )
    }
}

/**
 * A full-width, 1dp-high line used to separate food rows.
 */
@Composable
fun ZeroPointFoodItemDivider(modifier: Modifier = Modifier) {
    Box(
        modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(WWTheme.wwColors.ww520)
    )
}

/**
 * Builds a tag from the same id used as the list key, e.g. id 42 gives "FOOD_ITEM_TEST_TAG_42";
 * ids must be unique, since LazyColumn rejects duplicate keys.
 */
fun getFoodItemTestTag(hit: Hit) = "FOOD_ITEM_TEST_TAG_" + hit.id

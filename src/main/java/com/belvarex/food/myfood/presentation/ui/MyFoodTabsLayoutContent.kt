/*
 * Draws the body of the My Food screen: a tab row above a pull-to-refresh box that shows the
 * selected tab's filtered list, a loading spinner, or a no-results screen. The caller builds the
 * class with every value and state holder it needs and then invokes it as a composable lambda. The
 * class keeps no state of its own. A tab choice leaves through onSelectedTabChange and a
 * ClearSearchQuery action. Taps on items and on the plus go to handler objects built on each
 * composition. The selected tab index picks both the list from filteredFoodsArray and the
 * LazyListState that scrolls it, so the caller must give one list per tab and an index within
 * range.
 */
package com.belvarex.food.myfood.presentation.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.details.common.ui.FoodList
import com.belvarex.e2etrackingflow.details.common.ui.LoadingSpinner
import com.belvarex.e2etrackingflow.details.food.presentation.SelectedMealTime
import com.belvarex.e2etrackingflow.presentation.ui.empty.NoResultsScreen
import com.belvarex.food.details.food.presentation.FoodDetailsViewModel
import com.belvarex.food.details.meal.presentation.MealDetailsViewModel
import com.belvarex.food.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.food.myfood.analytics.MyFoodAnalytics
import com.belvarex.food.myfood.domain.MyFoodTab
import com.belvarex.food.myfood.presentation.Action
import com.belvarex.food.myfood.presentation.MyFoodViewModel
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * Plain values reach the layout only when a new instance is built, while values in the State and
 * MutableState holders are read during composition and so can change between recompositions.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class MyFoodTabsLayoutContent(
    private val modifier: Modifier,
    private val paddingValues: PaddingValues,
    private val selectedTabIndex: Int,
    private val pullRefreshState: PullRefreshState,
    private val tabList: List<String>,
    private val onSelectedTabChange: (Int) -> Unit,
    private val myFoodViewModel: MyFoodViewModel,
    private val filteredFoodsArray: List<List<FoodItemUiModel>>,
    private val foodListState: LazyListState,
    private val recipeListState: LazyListState,
    private val mealListState: LazyListState,
    private val searchResultsListState: LazyListState,
    private val searchQuery: String,
    private val isRefreshing: Boolean,
    private val query: String,
    private val isLoading: Boolean,
    private val isGlpDelegate: State<Boolean>,
    private val analytics: MyFoodAnalytics,
    private val foodContent: FoodContent,
    private val scope: CoroutineScope,
    private val isBottomSheetDismissedDelegate: MutableState<Boolean>,
    private val selectedDate: State<LocalDate>,
    private val currentMealTime: SelectedMealTime,
    private val context: Context,
    private val originRecipeItemDelegate: MutableState<FoodItemUiModel?>,
    private val editedRecipeDelegate: MutableState<Recipe?>,
    private val recipeSavedDelegate: MutableState<Boolean>,
    private val scaffoldState: BottomSheetScaffoldState,
    private val foodDetailsViewModel: FoodDetailsViewModel,
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val mealDetailsViewModel: MealDetailsViewModel,
    private val emptyStateTitles: List<Int>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // The padding from paddingValues is applied once, to the column, so the tab row and the
        // content box both sit inside it.
        Column(
            modifier = modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The indicator looks up tabPositions[selectedTabIndex], so the index must lie within
            // 0 until tabList.size. The empty divider lambda draws nothing under the row. Each tab
            // click reports its index and also dispatches ClearSearchQuery, so switching tabs
            // always clears the search as well.
            TabRow(
                selectedTabIndex = selectedTabIndex,
                containerColor = WWTheme.wwColors.ww510,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
                    )
                },
                divider = {},
                tabs = {
                    tabList.forEachIndexed { index, title ->
                        Tab(
                            selected = index == selectedTabIndex,
                            onClick = {
                                onSelectedTabChange.invoke(index)

                                myFoodViewModel.dispatch(
                                    Action.ClearSearchQuery
                                )
                            },
                            text = {
                                Text(
                                    text = title,
                                    color = WWTheme.wwColors.ww890,
                                )
                            }
                        )
                    }
                },
            )

            // The box reuses the caller's modifier, so anything set on it applies here as well as
            // to the column and the list. pullRefresh feeds downward drags on the content into
            // pullRefreshState.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(WWTheme.wwColors.ww510)
                    .pullRefresh(pullRefreshState)
            ) {
                // The list is looked up by tab position, which is matched against MyFoodTab
                // ordinals below. For example, index MyFoodTab.RECIPES.ordinal shows that list
                // with recipeListState. An index past the end of the list throws
                // IndexOutOfBoundsException.
                val foods = filteredFoodsArray[selectedTabIndex]
                // The list, the pull indicator and the scroll reset are composed only when the
                // selected tab has at least one item.
                if (foods?.isNotEmpty() == true) {
                    // Reading isGlpDelegate.value during composition subscribes this layout to it,
                    // so a change recomposes the list. Both handler objects are built anew on each
                    // recomposition.
                    FoodList(
                        modifier = modifier,
                        items = foods,
                        query = searchQuery,
                        listState = when (selectedTabIndex) {
                            // Each MyFoodTab ordinal keeps its own scroll position, so switching
                            // tabs restores where that tab's list was left. Any other index uses
                            // searchResultsListState.
                            MyFoodTab.FOODS.ordinal -> foodListState
                            MyFoodTab.RECIPES.ordinal -> recipeListState
                            MyFoodTab.MEALS.ordinal -> mealListState
                            else -> searchResultsListState
                        },
                        // A tap opens the item's details sheet; the plus tracks it through its
                        // details view model.
                        onItemClicked = FoodItemClickHandler(
                            analytics,
                            foodContent,
                            scope,
                            isBottomSheetDismissedDelegate,
                            selectedDate,
                            currentMealTime,
                            myFoodViewModel,
                            context,
                            originRecipeItemDelegate,
                            editedRecipeDelegate,
                            recipeSavedDelegate,
                            scaffoldState
                        ),
                        onTrackItem = FoodItemPlusHandler(
                            foodDetailsViewModel,
                            recipeDetailsViewModel,
                            mealDetailsViewModel
                        ),
                        isGlp = isGlpDelegate.value
                    )

                    // Pull to refresh indicator
                    if (pullRefreshState.progress > 0.0f) {
                        // The indicator appears only once a pull has moved, with progress above
                        // zero, and it is pinned to the top centre of the box.
                        PullRefreshIndicator(
                            isRefreshing,
                            pullRefreshState,
                            Modifier.align(Alignment.TopCenter)
                        )
                    }

                    // Reset scroll position when query changes

                    LaunchedEffect(query) {
                        // Runs again only when query changes. It scrolls the list of the tab that
                        // is showing.
                        scope.launch {
                            // This uses the same index-to-state mapping as the list, so the state
                            // scrolled is the one the visible list uses. The index is read when
                            // the effect starts, so a tab switch with an unchanged query, while
                            // the list stays on screen, does not scroll the new tab's list to the
                            // top.
                            when (selectedTabIndex) {
                                MyFoodTab.FOODS.ordinal -> foodListState
                                MyFoodTab.RECIPES.ordinal -> recipeListState
                                MyFoodTab.MEALS.ordinal -> mealListState
                                else -> searchResultsListState
                            }.animateScrollToItem(index = 0)
                        }
                    }
                }
                // The spinner is drawn whether or not there are items. In the box it sits over the
                // list, and an empty screen composed after it sits over the spinner.
                if (isRefreshing || isLoading) {
                    LoadingSpinner(true)
                }
                // This test is the exact opposite of the list branch above, so exactly one of the
                // list and the no-results screen is shown.
                if (foods == null || foods.isEmpty()) {
                    // The title is chosen from query, emptyStateTitles and the tab index, while
                    // the text shown as the query is searchQuery.
                    NoResultsScreen(
                        title = noResultsTitle(
                            query,
                            emptyStateTitles,
                            selectedTabIndex
                        ),
                        query = searchQuery,
                        onQuickAdd = {}
                    )
                }
            }
        }
    }
}

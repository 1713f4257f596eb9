/*
 * Shows the member's saved foods, recipes and meals in three tabs under a search field, reading
 * each list from the Mavericks view model and sending user input back as dispatched actions. Two
 * pieces of screen state, the saved query string and the selected tab index, are held here and
 * passed as mutable holders into private view-model extensions that read and reset them. Text
 * edits go through a launched effect into onQueryChanged. Tab taps and pull-to-refresh go through
 * onTabSelected. Paging goes through onLoadMoreSearchResults and onLoadMoreResults.
 */
package com.belvarex.food.myfood.presentation.ui

import android.content.Context
import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.ScreenName
import com.belvarex.designsystem.inputs.search.Search
import com.belvarex.e2etrackingflow.analytics.TrackingFlowAnalyticsConstants
import com.belvarex.food.R
import com.belvarex.food.myfood.analytics.MyFoodAnalytics
import com.belvarex.food.myfood.domain.MyFoodTab
import com.belvarex.food.myfood.presentation.Action
import com.belvarex.food.myfood.presentation.MyFoodViewModel
import com.belvarex.food.myfood.presentation.State
import com.belvarex.food.theme.FoodTheme
import com.belvarex.foundation.appComponent
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.WWPaddingValues
import kotlinx.coroutines.flow.collectLatest

/**
 * The helpers below compare the selected index with MyFoodTab ordinals, and the tab callback
 * indexes this list. A tab's position here must therefore equal its enum ordinal, or taps load the
 * wrong tab.
 */
internal val myFoodTabs = listOf(MyFoodTab.FOODS, MyFoodTab.RECIPES, MyFoodTab.MEALS)

/**
 * The opt-in covers motionEventSpy below. Analytics, modifier and view model have defaults, so
 * callers only have to supply onBackPressed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MyFoodScreen(
    analytics: MyFoodAnalytics = MyFoodAnalytics(
        analytics = LocalContext.current.appComponent.analytics(),
        screenName = ScreenName(TrackingFlowAnalyticsConstants.MyFoods.SCREEN_NAME)
    ),
    modifier: Modifier = Modifier.background(WWTheme.wwColors.ww510),
    myFoodViewModel: MyFoodViewModel = mavericksViewModel<MyFoodViewModel, State>(),
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // A plain string copy of the field's text, kept across configuration changes. It is what the
    // tab layout receives as its query and what the load actions carry.
    val searchQuery = rememberSaveable { mutableStateOf("") }
    val searchQueryText = rememberTextFieldState()
    // Starts at 0, which is the first entry of myFoodTabs, FOODS.
    val selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }

    // Calling value() on each collected slice unwraps it into the nullable data that the tab
    // handlers pass on as the already-loaded list.
    val memberFoods = myFoodViewModel.collectAsState(State::memberFoods)
    val foods = memberFoods.value()

    val memberRecipes = myFoodViewModel.collectAsState(State::memberRecipes)
    val recipes = memberRecipes.value()

    val memberMeals = myFoodViewModel.collectAsState(State::memberMeals)
    val meals = memberMeals.value()

    // The effect is keyed on the text, so it restarts on each edit, and snapshotFlow emits the
    // current text at once. On first composition this also sends the initial empty text to the
    // view model.
    LaunchedEffect(searchQueryText.text) {
        snapshotFlow { searchQueryText.text }
            .collectLatest {
                // The copy is updated before the view model is told, so the next recomposition
                // hands the tab layout the new query.
                searchQuery.value = it.toString()
                myFoodViewModel.onQueryChanged(searchQueryText)
            }
    }

    FoodTheme {
        TopBarScreenScaffold(
            screenTitle = R.string.nav_drawer_my_foods,
            onBackButtonClicked = onBackPressed
        ) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Edits in this field reach the view model only through the effect above.
                Search(
                    searchQueryText,
                    false,
                    modifier = Modifier.padding(WWPaddingValues(Spacing16, Spacing4).paddingValues),
                    placeholder = stringResource(R.string.search_food)
                )

                // On a tap, the new index is stored before onTabSelected reads it. Clearing a
                // non-empty field then retriggers the query effect on a later recomposition, after
                // the tab's load was already dispatched. Pull-to-refresh reuses the same
                // first-page load for the current tab.
                MyFoodTabsLayout(
                    tabList = myFoodTabs.map { myFoodTab ->
                        stringResource(myFoodTab.nameId)
                    },
                    analytics = analytics,
                    selectedTabIndex = selectedTabIndex.intValue,
                    // Clear focus from the search field when the user drags.
                    modifier = modifier.motionEventSpy { motionEvent ->
                        if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                            // motionEventSpy only observes events and does not consume them, so
                            // the drag still scrolls. Taps alone do not clear focus.
                            focusManager.clearFocus()
                        }
                    },
                    onSelectedTabChange = { tabIndex ->
                        selectedTabIndex.intValue = tabIndex
                        analytics.tabTapped(myFoodTabs[tabIndex])
                        searchQueryText.clearText()
                        myFoodViewModel.onTabSelected(context, foods, recipes, meals, searchQuery, selectedTabIndex, true)
                    },
                    onLoadMoreSearchResults = {
                        myFoodViewModel.onLoadMoreSearchResults(context, selectedTabIndex, searchQuery)
                    },
                    onLoadMoreResults = {
                        myFoodViewModel.onLoadMoreResults(context, selectedTabIndex)
                    },
                    pullToRefresh = {
                        myFoodViewModel.onTabSelected(context, foods, recipes, meals, searchQuery, selectedTabIndex, true)
                    },
                    query = searchQuery.value
                )
            }
        }
    }
}

// We want to reset search query for any tab change.
private fun MyFoodViewModel.onTabSelected(
    context: Context,
    foods: State.MemberFoods?,
    recipes: State.MemberRecipes?,
    meals: State.MemberMeals?,
    searchQuery: MutableState<String>,
    selectedTabIndex: MutableIntState,
    shouldLoadFirstPage: Boolean
) {
    // The query is emptied before the switch, so every load below carries "" as its query; for
    // example, a tab change while "rice" is typed still loads unfiltered items.
    searchQuery.value = ""
    dispatch(Action.ClearSearchQuery)

    // Only indexes equal to one of the three ordinals dispatch a load; any other value does
    // nothing.
    when (selectedTabIndex.intValue) {
        MyFoodTab.FOODS.ordinal -> {
            // nextPage is read from the view model at dispatch time. The last argument is the
            // tab's currently loaded list, or null when that slice holds no data.
            dispatch(
                Action.LoadMemberFoods(
                    context,
                    nextPage,
                    searchQuery.value,
                    shouldLoadFirstPage,
                    foods?.foods
                )
            )
        }

        MyFoodTab.RECIPES.ordinal -> {
            dispatch(
                Action.LoadMemberRecipes(
                    context,
                    nextPage,
                    searchQuery.value,
                    shouldLoadFirstPage,
                    recipes?.recipes
                )
            )
        }

        MyFoodTab.MEALS.ordinal -> {
            dispatch(
                Action.LoadMemberMeals(
                    context,
                    nextPage,
                    searchQuery.value,
                    shouldLoadFirstPage,
                    meals?.meals
                )
            )
        }
    }
}

// Loads the next page of search results for the selected tab, if more are available.
private fun MyFoodViewModel.onLoadMoreSearchResults(
    context: Context,
    selectedTabIndex: MutableIntState,
    searchQuery: MutableState<String>
) {
    // When shouldLoadMore is false, the call returns without dispatching. Each load passes only
    // context, page and query, leaving any other action parameters at their defaults.
    if (shouldLoadMore) {
        when (selectedTabIndex.intValue) {
            MyFoodTab.FOODS.ordinal -> {
                dispatch(
                    Action.LoadMemberFoods(
                        context,
                        nextPage,
                        searchQuery.value
                    )
                )
            }

            MyFoodTab.RECIPES.ordinal -> {
                dispatch(
                    Action.LoadMemberRecipes(
                        context,
                        nextPage,
                        searchQuery.value
                    )
                )
            }

            MyFoodTab.MEALS.ordinal -> {
                dispatch(
                    Action.LoadMemberMeals(
                        context,
                        nextPage,
                        searchQuery.value
                    )
                )
            }
        }
    }
}

// This function will allow the user to load more pages when viewing their tab.
private fun MyFoodViewModel.onLoadMoreResults(
    context: Context,
    selectedTabIndex: MutableIntState
) {
    // Dispatches for a matching index without checking shouldLoadMore. Only the foods action takes
    // the context.
    when (selectedTabIndex.intValue) {
        MyFoodTab.FOODS.ordinal -> {
            dispatch(Action.LoadMoreMemberFoods(context))
        }

        MyFoodTab.RECIPES.ordinal -> {
            dispatch(Action.LoadMoreMemberRecipes)
        }

        MyFoodTab.MEALS.ordinal -> {
            dispatch(Action.LoadMoreMemberMeals)
        }
    }
}

/**
 * Runs for each emitted text value. Pagination is reset and pending search jobs are cancelled
 * before the new query is dispatched, so its results are not mixed with paging from the previous
 * query.
 */
private fun MyFoodViewModel.onQueryChanged(searchQueryText: TextFieldState) {
    resetPagination()
    cancelSearchJobs()
    dispatch(Action.OnSearchQueryChanged(searchQueryText.text.toString()))
}

/*
 * Loads the member's saved foods, recipes and meals through MyFoodViewModel, filters the open
 * tab's list when the search text or tab changes, and passes the filtered lists, scroll states and
 * shared flags to MyFoodTabsLayoutContent inside a bottom sheet scaffold. Tapping an item goes
 * through clickedOnFoodItem, which picks a details sheet by item kind, shows it through
 * FoodContent and expands the scaffold sheet. The plus button goes through clickedOnPlus to the
 * matching details view model. Mutable holders for the dismissed flag, the edited recipe, the
 * origin item and the saved flag connect sheet callbacks to the edit-recipe alert and to a refresh
 * after a recipe save.
 */
package com.belvarex.food.myfood.presentation.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.BDSFoodDetailsBottomSheetContent
import com.belvarex.community.common.compose.InfiniteListHandler
import com.belvarex.datetime.DateRepository
import com.belvarex.datetime.toDate
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.details.common.ui.rememberFoodContent
import com.belvarex.e2etrackingflow.details.food.presentation.SelectedMealTime
import com.belvarex.e2etrackingflow.details.meal.presentation.MealDetailsContent
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsContent
import com.belvarex.e2etrackingflow.presentation.EditRecipeAlertDialog
import com.belvarex.food.R
import com.belvarex.food.details.food.presentation.Action as E2eAction
import com.belvarex.food.details.food.presentation.FoodDetailsViewModel
import com.belvarex.food.details.meal.presentation.Action as MealE2eAction
import com.belvarex.food.details.meal.presentation.MealDetailsViewModel
import com.belvarex.food.details.recipe.presentation.Action as RecipeE2eAction
import com.belvarex.food.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.food.myfood.analytics.MyFoodAnalytics
import com.belvarex.food.myfood.domain.MyFoodTab
import com.belvarex.food.myfood.presentation.Action
import com.belvarex.food.myfood.presentation.MyFoodViewModel
import com.belvarex.food.myfood.presentation.State
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing44
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * The three list builders below use foods, recipes, meals order and are indexed by
 * selectedTabIndex, so tab positions must follow that order. The view model parameters default to
 * Mavericks view models, and the list state for search results can be supplied by the caller.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun MyFoodTabsLayout(
    myFoodViewModel: MyFoodViewModel = mavericksViewModel(),
    foodDetailsViewModel: FoodDetailsViewModel = mavericksViewModel(),
    recipeDetailsViewModel: RecipeDetailsViewModel = mavericksViewModel(),
    mealDetailsViewModel: MealDetailsViewModel = mavericksViewModel(),
    tabList: List<String>,
    modifier: Modifier,
    analytics: MyFoodAnalytics,
    selectedTabIndex: Int,
    onSelectedTabChange: (Int) -> Unit,
    onLoadMoreSearchResults: () -> Unit,
    onLoadMoreResults: () -> Unit,
    pullToRefresh: () -> Unit,
    query: String,
    searchResultsListState: LazyListState = rememberLazyListState()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // selectedTab comes from view model state and is only a restart key for the filter effect
    // below; the list lookups use the selectedTabIndex parameter.
    val selectedTab = myFoodViewModel.collectAsState(State::selectedTab).value

    // Each Async slice is invoked with (), so it is null until data is present; the ?. accesses
    // below turn that into a null list rather than a crash.
    val foodViewState = myFoodViewModel.collectAsState(State::memberFoods).value()
    val filteredFoodViewState = myFoodViewModel.collectAsState(State::filteredMemberFoods).value()
    val filterByNameText = myFoodViewModel.collectAsState(State::searchQuery).value

    val isRefreshing = myFoodViewModel.collectAsState(State::isRefreshing).value
    val isLoading = myFoodViewModel.collectAsState(State::isLoading).value

    // Kept as a State object, not a value, and passed on whole so the content reads the current
    // flag when it recomposes.
    val isGlp = myFoodViewModel.isGlpFlow.collectAsState()

    val recipeViewState = myFoodViewModel.collectAsState(State::memberRecipes).value()
    val filteredRecipeViewState = myFoodViewModel.collectAsState(State::filteredMemberRecipes).value()

    val mealViewState = myFoodViewModel.collectAsState(State::memberMeals).value()
    val filteredMealViewState = myFoodViewModel.collectAsState(State::filteredMemberMeals).value()

    // Unfiltered lists, read only by the filter effect to decide whether the open tab has anything
    // to filter.
    val foodsArray =
        listOf(foodViewState?.foods, recipeViewState?.recipes, mealViewState?.meals)
    // Any null entry is mapped to an empty list before it reaches the content, so the tabs always
    // receive non-null lists.
    val filteredFoodsArray = listOf(
        filteredFoodViewState?.foods,
        filteredRecipeViewState?.recipes,
        filteredMealViewState?.meals
    )

    // Same foods, recipes, meals order as the lists, so noResultsTitle can index it by the tab
    // position.
    val emptyStateTitles = listOf(
        R.string.empty_state_food_title,
        R.string.empty_state_recipe_title,
        R.string.empty_state_meal_title
    )

    val foodContent = rememberFoodContent()

    val currentMealTime = myFoodViewModel.collectAsState(State::selectedMealTime).value

    // The refresh indicator follows isRefreshing, and a pull calls the caller's pullToRefresh.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, pullToRefresh)
    // Each tab has its own list state so it keeps its scroll position, and each state is watched
    // by an InfiniteListHandler at the end.
    val foodListState = rememberLazyListState()
    val recipeListState = rememberLazyListState()
    val mealListState = rememberLazyListState()

    // Shared with clickedOnFoodItem and the alert's cancel path, which both expand this sheet
    // after setting its content.
    val scaffoldState = rememberBottomSheetScaffoldState()

    // True after the sheet is dismissed or its close icon is tapped, and reset to false before a
    // sheet is shown. Together with editedRecipe it decides whether the edit alert appears.
    val isBottomSheetDismissed = remember {
        mutableStateOf(false)
    }
    // editedRecipe is set by the recipe sheet's edit callback and cleared by the alert's confirm
    // button. originRecipeItem holds the tapped recipe so the sheet can be reopened. recipeSaved
    // triggers a refresh.
    val editedRecipe = remember { mutableStateOf<Recipe?>(null) }
    val originRecipeItem = remember { mutableStateOf<FoodItemUiModel?>(null) }
    val recipeSaved = remember { mutableStateOf(false) }
    // Read inside the sheet content as the date on which items are tracked.
    val currentDate = DateRepository.currentDate.collectAsState()

    // Keyed on Unit, so the three initial loads run once when this composable enters composition,
    // not on recomposition.
    LaunchedEffect(Unit) {
        myFoodViewModel.dispatch(Action.LoadMemberFoods(context, 0, "", true))
        myFoodViewModel.dispatch(Action.LoadMemberRecipes(context, 0, "", true))
        myFoodViewModel.dispatch(Action.LoadMemberMeals(context, 0, "", true))
    }

    // Restarts when the search text or the selected tab changes. Only the open tab is filtered,
    // and nothing is dispatched while that tab's unfiltered list is null or empty. For example, on
    // the recipes tab with three recipes and text "soup", it sends FilterMemberRecipes with all
    // three recipes and "soup".
    LaunchedEffect(filterByNameText, selectedTab) {
        val foodState = foodsArray[selectedTabIndex] ?: emptyList()
        if (selectedTabIndex == MyFoodTab.FOODS.ordinal) {
            if (foodState.isNotEmpty()) {
                myFoodViewModel.dispatch(
                    Action.FilterMemberFoods(
                        foodViewState?.foods,
                        0,
                        filterByNameText,
                        true
                    )
                )
            }
        } else if (selectedTabIndex == MyFoodTab.RECIPES.ordinal) {
            if (foodState.isNotEmpty()) {
                myFoodViewModel.dispatch(
                    Action.FilterMemberRecipes(
                        recipeViewState?.recipes,
                        0,
                        filterByNameText,
                        true
                    )
                )
            }
        } else if (selectedTabIndex == MyFoodTab.MEALS.ordinal) {
            if (foodState.isNotEmpty()) {
                myFoodViewModel.dispatch(
                    Action.FilterMemberMeals(
                        mealViewState?.meals,
                        0,
                        filterByNameText,
                        true
                    )
                )
            }
        }
    }

    // Setting the flag back to false first means a later save flips it to true again and restarts
    // this effect. Without the reset, a second save would leave the key unchanged and skip the
    // refresh.
    LaunchedEffect(recipeSaved.value) {
        if (recipeSaved.value) {
            recipeSaved.value = false
            pullToRefresh()
        }
    }

    // The alert appears only once the sheet is closed while an edited recipe is pending. Comparing
    // a reference with null here acts the same as !=.
    val showEditRecipeAlert = isBottomSheetDismissed.value && editedRecipe.value !== null

    // Sheet content exists only while foodContent holds a sheet body. A peek height of 0 keeps the
    // collapsed sheet fully hidden.
    BottomSheetScaffold(
        sheetContent = {
            foodContent.bottomSheetContent?.let { bottomSheetContent ->
                BottomSheet(
                    bottomSheetModel = BottomSheetModel(
                        type = BottomSheetType.WRAP_CONTENT,
                        dataType = BottomSheetDataType.Action,
                        onBottomSheetDismissed = {
                            foodContent.hideSheet().also {
                                // Marking the sheet dismissed here, with an edit pending, is what
                                // brings up the EditRecipeAlertDialog below.
                                isBottomSheetDismissed.value =
                                    true
                            }
                        }
                    ),
                    modifier = Modifier.padding(
                        top = Spacing44.dimen
                    ),
                    isContentScrollable = false,
                    coroutineScope = scope
                ) {
                    // Renders whichever composable was last passed to foodContent.showSheet.
                    bottomSheetContent()
                }
            }
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = 0.dp,
        sheetShape = RoundedCornerShape(
            topStart = 10.dp,
            topEnd = 10.dp
        ),
        sheetContainerColor = WWTheme.wwColors.ww500,
        containerColor = WWTheme.wwColors.ww500
    ) {
        // MyFoodTabsLayoutContent is called with every argument and its result is then invoked
        // with (). The shared MutableState holders go in as delegates so item taps can change
        // them.
        Surface {
            MyFoodTabsLayoutContent(
                modifier = modifier,
                paddingValues = it,
                selectedTabIndex = selectedTabIndex,
                pullRefreshState = pullRefreshState,
                tabList = tabList,
                onSelectedTabChange = onSelectedTabChange,
                myFoodViewModel = myFoodViewModel,
                filteredFoodsArray = filteredFoodsArray.map { it.orEmpty() },
                foodListState = foodListState,
                recipeListState = recipeListState,
                mealListState = mealListState,
                searchResultsListState = searchResultsListState,
                searchQuery = filterByNameText,
                isRefreshing = isRefreshing,
                query = query,
                isLoading = isLoading,
                isGlpDelegate = isGlp,
                analytics = analytics,
                foodContent = foodContent,
                scope = scope,
                isBottomSheetDismissedDelegate = isBottomSheetDismissed,
                selectedDate = currentDate,
                currentMealTime = currentMealTime,
                context = context,
                originRecipeItemDelegate = originRecipeItem,
                editedRecipeDelegate = editedRecipe,
                recipeSavedDelegate = recipeSaved,
                scaffoldState = scaffoldState,
                foodDetailsViewModel = foodDetailsViewModel,
                recipeDetailsViewModel = recipeDetailsViewModel,
                mealDetailsViewModel = mealDetailsViewModel,
                emptyStateTitles = emptyStateTitles,
            )()
        }
    }

    // Confirm clears editedRecipe, which turns showEditRecipeAlert false. Cancel clears the
    // dismissed flag, reopens the recipe sheet for originRecipeItem with the same holders, and
    // expands the scaffold sheet again.
    if (showEditRecipeAlert) {
        EditRecipeAlertDialog(
            onConfirmButtonClicked = {
                editedRecipe.value = null
            },
            onCancelButtonClicked = {
                isBottomSheetDismissed.value = false

                foodContent.showSheet(content = {
                    RecipeDetailsSheet(
                        originRecipeItem,
                        currentMealTime,
                        foodContent,
                        myFoodViewModel,
                        context,
                        editedRecipe,
                        isBottomSheetDismissed
                    )
                })
                scope.launch { scaffoldState.bottomSheetState.expand() }
            })
    }

    // Search results page through onLoadMoreSearchResults. The three tab lists below share
    // onLoadMoreResults, so that callback has to work out which tab to load.
    InfiniteListHandler(
        listState = searchResultsListState,
        onLoadMore = onLoadMoreSearchResults
    )

    InfiniteListHandler(
        listState = foodListState,
        onLoadMore = onLoadMoreResults
    )

    InfiniteListHandler(
        listState = recipeListState,
        onLoadMore = onLoadMoreResults
    )

    InfiniteListHandler(
        listState = mealListState,
        onLoadMore = onLoadMoreResults
    )
}

/**
 * Chooses the empty-state title. A blank query gives the tab's own title, so with the list above,
 * index 1 and "" give empty_state_recipe_title. Any other query gives the generic no-results
 * title. The index must lie within emptyList or the lookup throws.
 */
internal fun noResultsTitle(query: String, emptyList: List<Int>, selectedTabIndex: Int) =
    if (query.isEmpty()) {
        emptyList[selectedTabIndex]
    } else {
        R.string.food_tracking_no_results_title
    }

/**
 * Logs the tap, sets the details sheet for the item's kind, then expands the scaffold sheet. An
 * item that is none of food, recipe or meal gets an empty sheet body, but the sheet is still
 * expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun clickedOnFoodItem(
    analytics: MyFoodAnalytics,
    foodContent: FoodContent,
    scope: CoroutineScope,
    isBottomSheetDismissed: MutableState<Boolean>,
    currentDate: androidx.compose.runtime.State<LocalDate>,
    currentMealTime: SelectedMealTime,
    model: MyFoodViewModel,
    context: Context,
    originRecipeItem: MutableState<FoodItemUiModel?>,
    editedRecipe: MutableState<Recipe?>,
    recipeSaved: MutableState<Boolean>,
    scaffoldState: BottomSheetScaffoldState,
    foodItem: FoodItemUiModel
) {
    analytics.foodItemTapped(foodItem)
    // Reset the dismissed flag before showing a new sheet
    isBottomSheetDismissed.value = false
    // The lambda runs when the sheet composes, so currentDate and the item kind are read at that
    // time, not when the item was tapped.
    foodContent.showSheet {
        if (foodItem.isFood()) {
            val selectedDate = currentDate.value.toDate()
            BDSFoodDetailsBottomSheetContent(
                isMyFood = true,
                foodItem = foodItem,
                selectedTimeOfDay = currentMealTime.timeOfDay,
                selectedDate = selectedDate,
                onTrackClicked = { _, _, _ -> foodContent.hideSheet().also { } },
                onRemovedItemDone = {
                    foodContent.hideSheet().also {
                        // After an item is removed, the sheet closes and the foods list reloads
                        // with the same arguments as the first load.
                        model.dispatch(Action.LoadMemberFoods(context, 0, "", true))
                    }
                },
                onCloseSheet = { foodContent.hideSheet() }

            )
        } else if (foodItem.isRecipe()) {
            // Saved so the edit alert's cancel path can reopen this same recipe's sheet.
            originRecipeItem.value = foodItem
            val selectedDate = currentDate.value.toDate()

            // Only the recipe sheet reports edits. onRecipeEdited stores the edited recipe,
            // onEditRecipeSaved sets recipeSaved so the layout refreshes, and the close icon marks
            // the sheet dismissed, which brings up the alert if an edit is pending.
            RecipeDetailsContent(
                foodItem = foodItem,
                isMyFood = true,
                selectedTimeOfDay = currentMealTime.timeOfDay,
                selectedDate = selectedDate,
                onTrackClicked = { _, _, _ -> foodContent.hideSheet().also { } },
                onRemovedItemDone = {
                    foodContent.hideSheet().also {
                        model.dispatch(Action.LoadMemberRecipes(context, 0, "", true))
                    }
                },
                onRecipeEdited = { recipe -> editedRecipe.value = recipe },
                onEditRecipeSaved = { recipeSaved.value = true },
                onCloseIconClicked = { foodContent.hideSheet().also { isBottomSheetDismissed.value = true } }
            )
        } else if (foodItem.isMeal()) {
            val selectedDate = currentDate.value.toDate()
            // The meal sheet has no edit callbacks, so closing it sets the dismissed flag but
            // never shows the alert unless editedRecipe is already set.
            MealDetailsContent(
                foodItem = foodItem,
                isMyFood = true,
                selectedTimeOfDay = currentMealTime.timeOfDay,
                selectedDate = selectedDate,
                onTrackClicked = { _, _, _ -> foodContent.hideSheet().also { } },
                onCloseIconClicked = {
                    foodContent.hideSheet().also { isBottomSheetDismissed.value = true }
                },

                onRemovedItemDone = {
                    foodContent.hideSheet().also {
                        model.dispatch(Action.LoadMemberMeals(context, 0, "", true))
                    }
                }
            )
        }
    }

    // expand is a suspend call, so it runs in the composition scope after showSheet has set the
    // content it will display.
    scope.launch { scaffoldState.bottomSheetState.expand() }
}

/**
 * Sends LoadAndTrack with the item's arguments to the view model that matches its kind. Items that
 * are none of the three kinds are ignored.
 */
internal fun clickedOnPlus(
    foodDetailsViewModel: FoodDetailsViewModel,
    recipeDetailsViewModel: RecipeDetailsViewModel,
    mealDetailsViewModel: MealDetailsViewModel,
    foodItem: FoodItemUiModel,
) {
    if (foodItem.isFood()) {
        foodDetailsViewModel.dispatch(
            E2eAction.LoadAndTrack(foodItem.toArguments())
        )
    } else if (foodItem.isRecipe()) {
        recipeDetailsViewModel.dispatch(
            RecipeE2eAction.LoadAndTrack(foodItem.toArguments())
        )
    } else if (foodItem.isMeal()) {
        mealDetailsViewModel.dispatch(
            MealE2eAction.LoadAndTrack(foodItem.toArguments())
        )
    }
}

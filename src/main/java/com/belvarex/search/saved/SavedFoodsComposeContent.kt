/*
 * Shows the user's saved foods as a list and opens a bottom sheet with food, recipe or meal
 * details when an item is tapped. A LaunchedEffect keyed on a reload flag sends
 * SavedFoodsViewModel either a full load or a filter by query. The view model's state then decides
 * whether the empty screen, the list or the spinner appears. Plus icons send LoadAndTrack to the
 * details view model that matches the item kind, with no sheet. Every close path for the food and
 * recipe sheets goes through onCloseBottomSheet, which reads the shared edited-recipe state and
 * asks for confirmation while an edit is pending.
 */
package com.belvarex.search.saved

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.BDSFoodDetailsBottomSheetContent
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.details.common.ui.FoodList
import com.belvarex.e2etrackingflow.details.common.ui.ListTitle
import com.belvarex.e2etrackingflow.details.common.ui.LoadingSpinner
import com.belvarex.e2etrackingflow.details.common.ui.rememberFoodContent
import com.belvarex.e2etrackingflow.details.meal.presentation.MealDetailsContent
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsContent
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.presentation.EditRecipeAlertDialog
import com.belvarex.food.R
import com.belvarex.food.details.food.presentation.Action as FoodDetailsAction
import com.belvarex.food.details.food.presentation.FoodDetailsViewModel
import com.belvarex.food.details.meal.presentation.Action as MealDetailsAction
import com.belvarex.food.details.meal.presentation.MealDetailsViewModel
import com.belvarex.food.details.recipe.presentation.Action as RecipeDetailsAction
import com.belvarex.food.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.foundation.appComponent
import com.belvarex.saved.E2ESavedAnalytics
import com.belvarex.search.model.SearchFood
import com.belvarex.search.saved.presentation.Action
import com.belvarex.search.saved.presentation.SavedFoodsViewModel
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing44
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun SavedFoodsComposeContent(
  savedFoodsViewModel: SavedFoodsViewModel = mavericksViewModel(),
  foodDetailsViewModel: FoodDetailsViewModel = mavericksViewModel(),
  recipeDetailsViewModel: RecipeDetailsViewModel = mavericksViewModel(),
  mealDetailsViewModel: MealDetailsViewModel = mavericksViewModel(),
  query: String = "",
  foodList: List<SearchFood>
) {
  val context = LocalContext.current
  // Wrapped in remember so the analytics wrapper is built once and not on every recomposition.
  val analytics = remember { E2ESavedAnalytics(context.appComponent.analytics()) }

  // Only changes to this flag matter, not its value. Each flip restarts the LaunchedEffect below.
  val reload = remember { mutableStateOf(false) }

  val savedFoodsState by savedFoodsViewModel.collectAsState { it.filteredSavedFoods }
  val isSavedFoodLoading by savedFoodsViewModel.collectAsState { it.isSavedFoodsLoading }
  // A null list counts as empty, so the empty screen can appear once loading has finished.
  val filteredItems = savedFoodsState() ?: listOf()
  val currentMealTime by savedFoodsViewModel.collectAsState { it.selectedMealTime }
  val selectedDate by savedFoodsViewModel.collectAsState { it.selectedDate }
  val isGlpUser by savedFoodsViewModel.isGlpFlow.collectAsState()

  // The MutableState itself is kept so onCloseBottomSheet can read the current value when it runs,
  // not one captured during composition.
  val editedRecipeState = remember { mutableStateOf<Recipe?>(null) }
  var editedRecipe by editedRecipeState
  var originRecipeItem by remember { mutableStateOf<FoodItemUiModel?>(null) }

  val (shouldShowEditRecipeAlertDialog, setShouldShowEditRecipeAlertDialog) = remember { mutableStateOf(false) }

  val sheetState = rememberModalBottomSheetState(
    skipPartiallyExpanded = true,
    // The sheet may not be hidden while an edited recipe is pending
    confirmValueChange = { sheetValue ->
      sheetValue != SheetValue.Hidden || editedRecipe == null
    }
  )
  val foodContent = rememberFoodContent(state = sheetState)
  val sheetContent by foodContent.bottomSheetManager.content.collectAsState()
  val coroutineScope = rememberCoroutineScope()

  // Runs on first composition and again whenever reload flips. query and foodList are read when
  // the effect starts.
  LaunchedEffect(reload.value) {

    // An empty query loads all saved foods as an initial load. Any other text, such as "egg",
    // filters the foodList passed in.
    val action = if (query.isEmpty()) Action.LoadSavedFoods(
      context = context,
      isInitialLoad = true
    )
    else Action.FilterSavedFoods(
      query = query,
      context = context,
      foodList = foodList
    )
    savedFoodsViewModel.dispatch(action)
    // Sent after the list action on every run of the effect.
    savedFoodsViewModel.dispatch(Action.SelectedDate)
  }

  // Local wrapper so sheet callbacks can hide the sheet without passing the scope and sheet state
  // themselves.
  fun hideBottomSheet() = foodContent.hideBottomSheet(coroutineScope, sheetState)

  fun onCloseBottomSheet() = onCloseBottomSheet(setShouldShowEditRecipeAlertDialog, foodContent, editedRecipeState)

  // The sheet's content is picked by item kind. An item that is none of the three still calls
  // showSheet, but with nothing inside it.
  fun clickedOnFoodItem(foodItem: FoodItemUiModel) {
    analytics.tapFoodItem()
    foodContent.showSheet {
      if (foodItem.isFood()) {
        BDSFoodDetailsBottomSheetContent(
          foodItem = foodItem,
          selectedTimeOfDay = currentMealTime.timeOfDay,
          selectedDate = selectedDate,
          onTrackClicked = { _, _, _ -> hideBottomSheet() },
          onCloseSheet = ::onCloseBottomSheet
        )
      } else if (foodItem.isRecipe()) {
        originRecipeItem = foodItem
        RecipeDetailsContent(
          foodItem = foodItem,
          isSavedFood = true,
          selectedTimeOfDay = currentMealTime.timeOfDay,
          selectedDate = selectedDate,
          onTrackClicked = { _, _, _ -> hideBottomSheet() },
          onRecipeEdited = { recipe ->
            editedRecipe = recipe
            reload.value = !reload.value
          },
          onCloseIconClicked = ::onCloseBottomSheet
        )
      } else if (foodItem.isMeal()) {
        MealDetailsContent(
          foodItem = foodItem,
          isSavedFood = true,
          selectedTimeOfDay = currentMealTime.timeOfDay,
          selectedDate = selectedDate,
          onTrackClicked = { _, _, _ -> hideBottomSheet() },
          onCloseIconClicked = { hideBottomSheet() }
        )
      }
    }
  }

  // Tracks straight from the list through the matching details view model. Analytics fire only for
  // the matched kind.
  fun clickedOnPlus(foodItem: FoodItemUiModel) {
    if (foodItem.isFood()) {
      analytics.tapFoodPlusIcon()
      foodDetailsViewModel.dispatch(FoodDetailsAction.LoadAndTrack(foodItem.toArguments()))
    } else if (foodItem.isRecipe()) {
      analytics.tapRecipePlusIcon()
      recipeDetailsViewModel.dispatch(RecipeDetailsAction.LoadAndTrack(foodItem.toArguments()))
    } else if (foodItem.isMeal()) {
      analytics.tapMealPlusIcon()
      mealDetailsViewModel.dispatch(MealDetailsAction.LoadAndTrack(foodItem.toArguments()))
    }
  }

  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(WWTheme.wwColors.ww510),
    contentAlignment = Alignment.TopStart
  ) {
    // While loading with no items yet, the list branch renders an empty FoodList and the spinner
    // below covers it.
    if (!isSavedFoodLoading && filteredItems.isEmpty()) {
      SavedEmptyScreen()
    } else {
      if (filteredItems.isNotEmpty()) {
        ListTitle(R.string.saved_foods_results_title)
      }
      FoodList(
        items = filteredItems.map { searchFood ->
          FoodItemUiModelMapper.toFoodItemUiModel(searchFood = searchFood)
        },
        isGlp = isGlpUser,
        lazyLoadingEnabled = false,
        hasPlusIcon = true,
        onItemClicked = { clickedOnFoodItem(it) },
        onTrackItem = { clickedOnPlus(it) })
    }
    // Declared last in the Box, so it draws above the list.
    if (isSavedFoodLoading) LoadingSpinner()
  }

  // The sheet is composed only while the bottom sheet manager holds content.
  sheetContent
    ?.let { bottomSheetContent ->
      BottomSheet(
        BottomSheetModel(
          BottomSheetType.WRAP_CONTENT,
          BottomSheetDataType.Action,
          BottomSheetConfig(false),
          onBottomSheetDismissed = ::onCloseBottomSheet
        ),
        modifier = Modifier.padding(top = Spacing44.dimen),
        bottomSheetState = sheetState,
        coroutineScope = coroutineScope
      ) { bottomSheetContent() }
    }
  // Confirming discards the pending edit, which lets the sheet hide. Cancelling only closes the
  // dialog, so the sheet stays open and the edit stays pending.
  if (shouldShowEditRecipeAlertDialog) EditRecipeAlertDialog(
    onConfirmButtonClicked = {
      editedRecipe = null
      setShouldShowEditRecipeAlertDialog(false)
      hideBottomSheet()
    },
    onCancelButtonClicked = {
      setShouldShowEditRecipeAlertDialog(false)
    }
  )
}

/**
 * Clears the manager's content at once, then runs the hide animation in a coroutine because
 * SheetState.hide suspends.
 */
internal fun FoodContent.hideBottomSheet(coroutineScope: CoroutineScope, sheetState: SheetState) {
  hideSheet()
  coroutineScope.launch { sheetState.hide() }
}

/**
 * A non-null edited recipe shows the confirmation dialog instead of closing. Otherwise only the
 * manager's content is cleared, with no hide animation.
 */
internal fun onCloseBottomSheet(
  setShouldShowEditRecipeAlertDialog: (Boolean) -> Unit,
  foodContent: FoodContent,
  editedRecipe: MutableState<Recipe?>,
) {
  if (editedRecipe.value != null) {
    setShouldShowEditRecipeAlertDialog(true)
  } else {
    foodContent.hideSheet()
  }
}

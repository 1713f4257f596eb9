/*
 * Hosts the tracking bottom sheet that shows barcode scan results, food, meal or recipe details,
 * ingredient details and a food-creation calculator. DetailsBottomSheetContent copies the caller's
 * item and content state into local state, and a LaunchedEffect pushes the matching composable
 * into a shared FoodContent through showSheet. The BottomSheet then renders whatever content the
 * manager currently holds. Tracking goes to TrackingViewModel through dispatch, and most close
 * paths run through hideBottomSheet, which hides the sheet and calls onFinish unless a recipe edit
 * is pending. A pending edit followed by a dismissal raises EditRecipeAlertDialog, which either
 * ends the flow or reopens the recipe details.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.bdstrackingflow.details.common.ui.FoodList
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.BDSFoodDetailsBottomSheetContent
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food.BDSFoodCalculatorContent
import com.belvarex.e2etrackingflow.data.models.BarcodeLoadFoodsUiModel
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.details.common.ui.IngredientDetails
import com.belvarex.e2etrackingflow.details.common.ui.rememberFoodContent
import com.belvarex.e2etrackingflow.details.meal.presentation.MealDetailsContent
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsContent
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.EditRecipeAlertDialog
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation.getAppComponent
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import java.util.Date

/**
 * An empty header that renders nothing.
 */
private val DetailsHeaderComposablePreview: @Composable () -> Unit = {}

/**
 * Renders the scan results header as an overline in the inverse grey text colour, padded 16 at the
 * start, 24 on top and 8 below using the theme spacing tokens.
 */
private val DetailsHeaderComposableDark: @Composable () -> Unit = {
    WWText(
        text = stringResource(R.string.barcode_scan_wwfood_results_header),
        modifier = Modifier.padding(
            start = Spacing16.dimen,
            top = Spacing24.dimen,
            bottom = Spacing8.dimen
        ),
        color = WWTheme.systemTokens.textGreyInverse,
        textStyle = WWTextStyle.overline
    )
}

private val DetailsHeaderComposableLight: @Composable () -> Unit = {
    WWText(
        text = stringResource(R.string.barcode_scan_wwfood_results_header),
        modifier = Modifier.padding(
            start = Spacing16.dimen,
            top = Spacing24.dimen,
            bottom = Spacing8.dimen
        ),
        color = WWTheme.systemTokens.textGreyInverse,
        textStyle = WWTextStyle.overline
    )
}

/**
 * Expects foodItemUiModel to be null while the scanned list is shown and non-null for FoodDetails.
 * Setting the scanned inputs, contentState or foodItemUiModel again re-renders the sheet, because
 * each one feeds state that keys the effects below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailsBottomSheetContent(
    modifier: Modifier = Modifier,
    showGlpFoodInfo: Boolean = true,
    foodItemUiModel: FoodItemUiModel?,
    date: Date,
    timeOfDay: TimeOfDay,
    isMyFood: Boolean = false,
    isScannedFoodItem: Boolean = false,
    hasRemoveButton: Boolean = false,
    isPlateIQFlow: Boolean = false,
    isBdsAddIngredient: Boolean = false,
    isLegacyAddIngredient: Boolean = false,
    scannedWWFood: BarcodeLoadFoodsUiModel.WwFood? = null,
    scannedMemberFoods: BarcodeLoadFoodsUiModel.MemberFoods? = null,
    contentState: BottomSheetContentState = BottomSheetContentState.FoodDetails(null),
    onCreateNewFoodClicked: () -> Unit = {},
    onSeeMoreClicked: () -> Unit = {},
    onTapScannedFood: (FoodItemUiModel) -> Unit = {},
    showScanning: Boolean? = false,
    scanningView: (@Composable () -> Unit)? = { CircularProgressIndicator(modifier = Modifier.size(30.dp)) },
    onScannedFoodListBottomSheetDismissed: () -> Unit = {},
    onItemRemoved: () -> Unit = {},
    onCreateFoodCalculatorClosed: () -> Unit = {},
    onFinish: (isPlateIq: Boolean, date: Date?, timeOfDay: TimeOfDay?) -> Unit,
    onQuickAddIngredient: ((FoodItemUiModel) -> Unit)? = null,
    onAddIngredient: ((FoodItemUiModel, Float, Portion) -> Unit)? = null
) {

    // The screen-scoped view model that receives every Track and JustTrackedItem action sent from
    // this sheet.
    val trackingViewModel: TrackingViewModel = mavericksViewModel()
    val coroutineScope = rememberCoroutineScope()

    // The shared sheet host: showSheet replaces its content, hideSheet closes it, and
    // bottomSheetManager.content is what the BottomSheet below draws.
    val foodContent = rememberFoodContent()
    // With partial expansion skipped, the Material3 sheet moves straight between expanded and
    // hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Starts at None. It becomes SeeMore when several member foods are scanned, and CreateNewFood
    // once see-more has been tapped.
    var footerState by remember { mutableStateOf<FoodListFooterState>(FoodListFooterState.None) }
    // The item the recipe branch last opened from. The edit dialog's confirm button uses it to
    // rebuild the recipe details.
    var originRecipeItem by remember { mutableStateOf<FoodItemUiModel?>(null) }
    // Set by a swipe dismissal or the recipe close icon, and cleared when the edit dialog is
    // confirmed. Together with editedRecipe it drives showEditRecipeDialog.
    var isBottomSheetDismissed by remember { mutableStateOf(false) }
    // Non-null once the recipe screen reports an edit. While set, hideBottomSheet closes the sheet
    // without calling onFinish.
    var editedRecipe by remember { mutableStateOf<Recipe?>(null) }
    // Raised by the create-new-food footer and lowered by both calculator callbacks. Each change
    // restarts the calculator effect.
    var openCalculatorScreen by remember { mutableStateOf(false) }
    // Recomputed only when either key changes, so it is true only after a dismissal while an edit
    // is pending. Example: the recipe close icon sets isBottomSheetDismissed to true with
    // editedRecipe set, so the dialog appears.
    val showEditRecipeDialog by remember(
        key1 = isBottomSheetDismissed,
        editedRecipe
    ) {
        mutableStateOf(isBottomSheetDismissed && editedRecipe != null)
    }

    // State for UI
    var internalFoodItemUiModel by remember { mutableStateOf(foodItemUiModel) }
    // Kept apart from contentState so the calculator can switch to FoodDetails without the parent
    // doing so.
    var internalContentState by remember { mutableStateOf(contentState) }
    val context = LocalContext.current

    // Analytics come from the app component and are used only by the ingredient details back and
    // add handlers.
    val appComponent = context.getAppComponent()
    val analytics = appComponent.analytics()


    // A new contentState from the parent overwrites whatever the calculator set internally.
    // Because the effect reruns only when the passed value changes, internal changes last until
    // then.
    LaunchedEffect(contentState) {
        internalContentState = contentState
    }

    // Likewise, a new item from the parent replaces the one set by the calculator.
    LaunchedEffect(foodItemUiModel) {
        internalFoodItemUiModel = foodItemUiModel
    }

    // Rebuilt only when the scanned inputs or the scanning flag change. Each rebuild is a new
    // lambda, which also restarts the sheet effect keyed on it.
    val scannedFoodListContent = remember(scannedWWFood, scannedMemberFoods, showScanning) {
        @Composable { wwFood: BarcodeLoadFoodsUiModel.WwFood?,
                      memberFoods: BarcodeLoadFoodsUiModel.MemberFoods?,
                      isScanning: Boolean? ->
            when {
                // The WW food wins when both results are present, and neither list shows while
                // scanning. A null isScanning counts as not scanning because the test is != true.
                wwFood != null && isScanning != true -> {
                    FoodList(
                        items = listOf(wwFood.food).map { FoodItemUiModelMapper.toFoodItemUiModel(it, true) },
                        onAddClicked = { item ->
                            when {
                                // The add path is chosen in a fixed order: the legacy ingredient
                                // flow, then BDS quick add, else a Track dispatch. In the BDS case
                                // nothing happens if onQuickAddIngredient is null.
                                isLegacyAddIngredient -> onTapScannedFood(item)
                                isBdsAddIngredient -> onQuickAddIngredient?.invoke(item)
                                else -> trackingViewModel.dispatch(Action.Track(item, isPlateIQFlow = isPlateIQFlow))
                            }
                        },
                        onItemClicked = { onTapScannedFood(it) },
                        header = {}
                    )
                }

                // Reached only when no WW food is present and scanning is not under way.
                memberFoods != null && isScanning != true -> {
                    // Every member food is mapped up front, but only displayedFoods reaches the
                    // list.
                    val memberFoodItems = memberFoods.memberFoods.map {
                        FoodItemUiModelMapper.toFoodItemUiModel(it, true)
                    }
                    // memberFoods must hold at least one entry, since first() throws on an empty
                    // list.
                    val firstFood = memberFoodItems.first()
                    // Seeded once with the first item and kept across recompositions, so it grows
                    // only when see-more replaces its contents.
                    val displayedFoods = remember { mutableStateListOf(firstFood) }
                    // Only the first member food is shown until "see more" is used
                    if (memberFoodItems.size > 1 &&
                        footerState != FoodListFooterState.CreateNewFood &&
                        firstFood.isAuthor != true
                    ) {
                        // Written during composition. Example: with three foods, a first food that
                        // is not authored and a footer of None, the footer becomes SeeMore. Once
                        // see-more sets CreateNewFood the check stops, and with a single food the
                        // footer keeps its current value.
                        footerState = FoodListFooterState.SeeMore
                    }
                    // Tapping see-more fills displayedFoods with all mapped foods and swaps the
                    // footer to CreateNewFood. Create-new-food raises openCalculatorScreen, which
                    // opens the calculator sheet.
                    FoodList.Lazy(
                        items = displayedFoods,
                        onAddClicked = { item ->
                            when {
                                // Uses the same add routing as the single WW food above.
                                isLegacyAddIngredient -> onTapScannedFood(item)
                                isBdsAddIngredient -> onQuickAddIngredient?.invoke(item)
                                else -> trackingViewModel.dispatch(Action.Track(item, isPlateIQFlow = isPlateIQFlow))
                            }
                        },
                        onItemClicked = { onTapScannedFood(it) },
                        header = {}
                    , footer = {
                        BDSFoodListFooter(
                            footerState = footerState,
                            onSeeMoreClicked = {
                                onSeeMoreClicked()
                                displayedFoods.clear()
                                displayedFoods.addAll(memberFoodItems)
                                footerState = FoodListFooterState.CreateNewFood
                            },
                            onCreateNewFoodClicked = {
                                onCreateNewFoodClicked()
                                openCalculatorScreen = true
                            }
                        )
                    })
                }

                // Shows the scanning view, or nothing if scanningView is null. When no result is
                // present and scanning is not under way, no branch matches and the sheet body is
                // empty.
                isScanning == true -> {
                    scanningView?.invoke()
                }
            }
        }
    }

    // Rebuilt when the internal item changes. The sheet effect still passes
    // internalFoodItemUiModel at call time, so the item shown is always the current one.
    val bottomSheetContent = remember(internalFoodItemUiModel) {
        @Composable { item: FoodItemUiModel? ->
            when {
                // Foods open the BDS details, meals open meal details, and every other item,
                // including null, falls to the recipe branch. Food tracking calls hideSheet and
                // onFinish directly with isPlateIQFlow, so a pending recipe edit does not hold it
                // back.
                item != null && item.isFood() -> {
                    BDSFoodDetailsBottomSheetContent(
                        isScannedFoodItem = isScannedFoodItem,
                        hasRemoveButton = hasRemoveButton,
                        foodItem = item,
                        selectedTimeOfDay = timeOfDay,
                        selectedDate = date,
                        onTrackClicked = { _, trackedDate, trackedTimeOfDay ->
                            trackingViewModel.dispatch(Action.JustTrackedItem(item, trackedTimeOfDay, isScannedFoodItem))
                            foodContent.hideSheet()
                            onFinish(isPlateIQFlow, trackedDate, trackedTimeOfDay)
                        },
                        onRemovedItemDone = {
                            onItemRemoved()
                            hideBottomSheet(
                                foodContent = foodContent,
                                onFinish = onFinish,
                                editedRecipe = editedRecipe
                            )
                        },
                        onCloseSheet = {
                            onScannedFoodListBottomSheetDismissed()
                            hideBottomSheet(
                                foodContent = foodContent,
                                onFinish = onFinish,
                                editedRecipe = editedRecipe
                            )
                        },
                    )
                }

                // Meal tracking passes the tracked date and time through hideBottomSheet, whose
                // isPlateIq stays at its default of false.
                item != null && item.isMeal() -> {
                    MealDetailsContent(
                        isMyFood = isMyFood,
                        foodItem = item,
                        selectedTimeOfDay = timeOfDay,
                        selectedDate = date,
                        onTrackClicked = { _, trackedDate, trackedTimeOfDay ->
                            trackingViewModel.dispatch(Action.JustTrackedItem(item, trackedTimeOfDay, isScannedFoodItem))
                            hideBottomSheet(
                                foodContent = foodContent,
                                onFinish = onFinish,
                                editedRecipe = editedRecipe,
                                date = trackedDate,
                                timeOfDay = trackedTimeOfDay
                            )
                        },
                        onCloseIconClicked = {
                            hideBottomSheet(
                                foodContent = foodContent,
                                onFinish = onFinish,
                                editedRecipe = editedRecipe
                            )
                        },
                        onRemovedItemDone = {
                            hideBottomSheet(
                                foodContent = foodContent,
                                onFinish = onFinish,
                                editedRecipe = editedRecipe
                            )
                        }
                    )
                }

                else -> {
                    // Written during composition from the parent's item rather than the internal
                    // one, so the edit dialog can reopen the same recipe later.
                    originRecipeItem = foodItemUiModel
                    // A null item renders nothing in this branch.
                    if (item != null) {
                        // The close icon marks the sheet dismissed before hiding it. With an edit
                        // pending, hideBottomSheet returns early and the edit dialog takes over.
                        RecipeDetailsContent(
                            foodItem = item,
                            isMyFood = isMyFood,
                            selectedTimeOfDay = timeOfDay,
                            selectedDate = date,
                            onTrackClicked = { _, trackedDate, trackedTimeOfDay ->
                                trackingViewModel.dispatch(Action.JustTrackedItem(item, trackedTimeOfDay, isScannedFoodItem))
                                hideBottomSheet(
                                    foodContent = foodContent,
                                    onFinish = onFinish,
                                    editedRecipe = editedRecipe,
                                    date = trackedDate,
                                    timeOfDay = trackedTimeOfDay
                                )
                            },
                            onEditRecipeSaved = {
                                hideBottomSheet(
                                    foodContent = foodContent,
                                    onFinish = onFinish,
                                    editedRecipe = editedRecipe
                                )
                            },
                            onRecipeEdited = { editedRecipe = it },
                            onCloseIconClicked = {
                                isBottomSheetDismissed = true
                                hideBottomSheet(
                                    foodContent = foodContent,
                                    onFinish = onFinish,
                                    editedRecipe = editedRecipe
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    // Only a true value opens the calculator. Exit closes the sheet and reports back. A created
    // food sets both the internal item and FoodDetails state, which reruns the sheet effect and
    // shows that food's details.
    LaunchedEffect(openCalculatorScreen) {
        if (openCalculatorScreen) {
            foodContent.showSheet {
                BDSFoodCalculatorContent(
                    onExitClicked = {
                        openCalculatorScreen = false
                        onCreateFoodCalculatorClosed()
                        foodContent.hideSheet()
                    },
                    onFoodCreated = { item ->
                        openCalculatorScreen = false
                        internalFoodItemUiModel = item
                        internalContentState = BottomSheetContentState.FoodDetails(item)
                    }
                )
            }
        }
    }
    // This relaunches on every state change, and when the scanned list's inputs change (the sheet keeps
    // the content it was handed). FoodDetails shows the details content, IngredientDetails the
    // ingredient's servings and add, and every other state shows the scanned list.
    LaunchedEffect(internalContentState, scannedFoodListContent) {
        // Each run replaces the sheet content. Glp1 food info is passed to IngredientDetails only
        // when showGlpFoodInfo is true and is null otherwise, and back logs analytics before
        // hiding.
        foodContent.showSheet {
            when (val state = internalContentState) {
                is BottomSheetContentState.FoodDetails -> bottomSheetContent(internalFoodItemUiModel)
                is BottomSheetContentState.IngredientDetails -> IngredientDetails(
                    ingredient = state.scannedFood,
                    servingsUiModel = state.ingredientLoad.servingsUiModel,
                    nutritionUiModel = state.ingredientLoad.nutritionUiModel,
                    bdsGlp1FoodInfoListUiModel = state.ingredientLoad.bdsGlp1FoodInfoListUiModel.takeIf { showGlpFoodInfo },
                    isEdit = false,
                    onAddIngredient = IngredientAddedHandler(onAddIngredient, state, analytics, foodContent),
                    onUpdateIngredient = IngredientNotesHandler,
                    onRemoveIngredient = {},
                    onBack = {
                        IngredientsAnalytics.trackIngredientDetailBackNavigationTap(analytics)
                        hideBottomSheet(foodContent = foodContent, onFinish = onFinish, editedRecipe = editedRecipe)
                    },
                )
                else -> scannedFoodListContent(scannedWWFood, scannedMemberFoods, showScanning)
            }
        }
    }
    // The sheet is composed only while the collected content is non-null. A swipe dismissal marks
    // it dismissed, notifies the caller and hides it through hideBottomSheet, which can open the
    // edit dialog when an edit is pending.
    foodContent.bottomSheetManager.content.collectAsStateWithLifecycle().value?.let { content ->

        BottomSheet(
            bottomSheetModel = BottomSheetModel(
                BottomSheetType.WRAP_CONTENT,
                BottomSheetDataType.Action,
                BottomSheetConfig(false),
                onBottomSheetDismissed = {
                    isBottomSheetDismissed = true
                    onScannedFoodListBottomSheetDismissed()
                    hideBottomSheet(
                        foodContent = foodContent,
                        onFinish = onFinish,
                        editedRecipe = editedRecipe
                    )
                }
            ),
            modifier = modifier
                .statusBarsPadding(),
            bottomSheetState = sheetState,
            coroutineScope = coroutineScope,
        ) {
            // Draws the content last handed to showSheet, whether that is the scanned list,
            // details, ingredient details or the calculator.
            content()
        }
    }
    // Shown only while showEditRecipeDialog is true, meaning the sheet was dismissed with an edit
    // pending.
    if (showEditRecipeDialog) {
        // Cancel clears editedRecipe before hiding, so hideBottomSheet sees null and calls
        // onFinish. Confirm clears the dismissed flag, which hides the dialog, and reopens recipe
        // details from originRecipeItem, falling back to foodItemUiModel. editedRecipe stays set,
        // so closing that screen raises the dialog again.
        EditRecipeAlertDialog(
            onCancelButtonClicked = {
                editedRecipe = null
                hideBottomSheet(
                    foodContent = foodContent,
                    onFinish = onFinish,
                    editedRecipe = editedRecipe
                )
            },
            onConfirmButtonClicked = {
                isBottomSheetDismissed = false
                foodContent.showSheet {
                    (originRecipeItem ?: foodItemUiModel)?.let { item ->
                        RecipeDetailsContent(
                            foodItem = item,
                            isMyFood = isMyFood,
                            selectedTimeOfDay = timeOfDay,
                            selectedDate = date,
                            onTrackClicked = { _, trackedDate, trackedTimeOfDay ->
                                trackingViewModel.dispatch(Action.JustTrackedItem(item, trackedTimeOfDay, isScannedFoodItem))
                                hideBottomSheet(
                                    foodContent = foodContent,
                                    onFinish = onFinish,
                                    editedRecipe = editedRecipe,
                                    date = trackedDate,
                                    timeOfDay = trackedTimeOfDay
                                )
                            },
                            onRecipeEdited = { editedRecipe = it },
                            onCloseIconClicked = {
                                isBottomSheetDismissed = true
                                hideBottomSheet(
                                    foodContent = foodContent,
                                    onFinish = onFinish,
                                    editedRecipe = editedRecipe
                                )
                            }
                        )
                    }
                }
            }
        )
    }
}

/**
 * Always hides the sheet first, then forwards isPlateIq, date and timeOfDay to onFinish. Example:
 * with editedRecipe set the call returns after hideSheet and onFinish never runs.
 */
internal fun hideBottomSheet(
    foodContent: FoodContent,
    onFinish: (isPlateIq: Boolean, date: Date?, timeOfDay: TimeOfDay?) -> Unit,
    editedRecipe: Recipe?,
    isPlateIq: Boolean = false,
    date: Date? = null,
    timeOfDay: TimeOfDay? = null
) {
    // Runs before the pending-edit check, so the sheet closes even when the flow stays open.
    foodContent.hideSheet()
    // A pending recipe edit keeps the flow open for the edit dialog
    if (editedRecipe != null) {
        return
    }
    // The defaults are false, null and null, so close paths that pass nothing report no tracked
    // date or time of day.
    onFinish(isPlateIq, date, timeOfDay)
}

/*
 * Shows a recipe in a bottom sheet where the user can view it, track or update it, edit and save
 * it, share it, favourite it, delete or remove it, and add it to the grocery list. The screen
 * reads state slices from the Mavericks RecipeDetailsViewModel as Async values and dispatches
 * Action objects back to it. Each LaunchedEffect watches one slice and reacts to a Success by
 * calling a caller callback, usually followed by a reset action so the same result is not handled
 * again. Local Compose state holds what the view model does not: edit mode, dialog flags, the
 * shown title, the points text and the portion text. Smaller composables render the notes,
 * description and instructions sections, and top-level helpers choose between track and update,
 * open the grocery list deep link and build the servings text.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.bdstrackingflow.details.common.ui.BDSGlp1FoodInfoList
import com.belvarex.bdstrackingflow.details.common.ui.LoadingSpinner
import com.belvarex.bdstrackingflow.presentation.ui.pickers.BDSMealTimeAndDateSelector
import com.belvarex.bdstrackingflow.presentation.ui.pickers.BDSRecipeServingsPickerComponent
import com.belvarex.designsystem.alerts.toast.Toast
import com.belvarex.designsystem.alerts.toast.ToastController
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.designsystem.alerts.toast.showToast
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.button.TextButtonType
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.BDSRecipeDetailList
import com.belvarex.e2etrackingflow.details.common.ui.EditRecipeTextField
import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.State as RecipeDetailsState
import com.belvarex.e2etrackingflow.details.recipe.util.FoodAutoNamingUtil
import com.belvarex.e2etrackingflow.featureflags.GroceryListFeature
import com.belvarex.e2etrackingflow.presentation.Action as TrackingAction
import com.belvarex.e2etrackingflow.presentation.State as TrackingState
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.ui.ComposeAlertDialog
import com.belvarex.e2etrackingflow.presentation.ui.SaveEditRecipeDialog
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.details.domain.ShareDetailsHelper
import com.belvarex.foundation.appComponent
import com.belvarex.e2etrackingflow.utils.toYearMonthDay
import com.belvarex.e2etrackingflow.details.toMealTime
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.foundation_data.Points
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import java.util.Date
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.foundation.ui.view.HorizontalSpace
import com.belvarex.theme.defaultBorder
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.ui.draw.clip
import com.belvarex.e2etrackingflow.details.BDSListDividers
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.recipe.presentation.DataLoad
import com.belvarex.e2etrackingflow.details.recipe.presentation.SelectedMealTime
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.foundation.auth.plugin.LoginPlugin
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import timber.log.e

/**
 * Renders the whole sheet and sends each user action to RecipeDetailsViewModel, or to
 * TrackingViewModel for removals and time-of-day updates. foodItem supplies the fallback points,
 * serving description and id until a successful DataLoad replaces them. selectedTimeOfDay and
 * selectedDate are pushed into the view model each time a load succeeds. The track, delete,
 * remove, save and share results then return through the effects below and reach the caller
 * through the matching callback.
 */
@Composable
fun BDSRecipeDetails(
    modifier: Modifier = Modifier,
    viewModel: RecipeDetailsViewModel = mavericksViewModel(),
    isMyFood: Boolean = false,
    isSavedFood: Boolean = false,
    hasRemoveButton: Boolean = false,
    foodItem: FoodItemUiModel,
    selectedTimeOfDay: TimeOfDay,
    selectedDate: Date,
    onTrackClicked: (foodItem: FoodItemUiModel, date: Date, selectedTimeOfDay: TimeOfDay) -> Unit,
    onCloseIconClicked: () -> Unit,
    onDeleteDone: ((FoodItemUiModel) -> Unit)? = null,
    onAddClicked: () -> Unit,
    onRemovedItemDone: (() -> Unit)? = null,
    onItemClicked: (FoodItemUiModel) -> Unit,
    isWeeklyPlanner: Boolean = false,
    isRecipeInEditMode: Boolean = false,
    isComingFromSearch: Boolean = false,
    onRecipeEdited: (editedRecipe: Recipe?) -> Unit,
    onEditRecipeSaved: () -> Unit = {}
) {
    // A second view model, used here only to remove a tracked item and to update the time of day;
    // its removedItem result drives onRemovedItemDone.
    val trackingViewModel: TrackingViewModel = mavericksViewModel()
    val context = LocalContext.current
    // coroutineScope runs the scroll animations and is passed to the grocery list navigation
    // actions; toastScope goes only to the ToastController.
    val coroutineScope = rememberCoroutineScope()
    val toastScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // Placeholder data: showToast becomes true only in the grocery list effect, which replaces
    // this value first. Its toastType is still read by the Toast host at the bottom of the layout
    // from the first frame on.
    var addGroceryListToastData by remember {
        mutableStateOf(
            ToastData("", ToastType.Default, false, null, {})
        )
    }
    // Set when a grocery list result arrives and cleared right after the toast is requested during
    // composition.
    var showToast by remember { mutableStateOf(false) }

    val controller = ToastController(toastScope)
    // Remembered so the analytics wrapper is built once for the sheet and reused across
    // recompositions.
    val analytics = remember { RecipeDetailsAnalytics(context.appComponent.analytics()) }

    // Recipe details state
    val dataLoad by viewModel.collectAsState(RecipeDetailsState::load)

    // Recomputed on every recomposition from the loaded details and passed to BDSRecipeDetailList
    // as its servings text.
    val servingsValue = dataLoad()?.detailsUiModel?.servesSize.toString()

    // Starts from the loaded serving description when the load is already there, otherwise from
    // foodItem. The foodItem and dataLoad effects overwrite it later, and the analytics collector
    // below watches it.
    var portionDesc by remember {
        mutableStateOf(
            dataLoad()?.servingsUiModel?.servingDesc ?: foodItem.servingsDesc
        )
    }

    // Reads the delegated dataLoad state inside derivedStateOf, so it recomputes when the load
    // changes. Saving is offered only when the loaded recipe has at least one ingredient, and a
    // load that is not Success gives false.
    val isSaveButtonEnabled by remember {
        derivedStateOf { dataLoad()?.ingredientsUiModel?.ingredients?.isNotEmpty() == true }
    }
    // openRecipeSaveOptionsDialog shows SaveEditRecipeDialog, confirmDialogDisplayed shows the
    // delete confirmation, and displayName holds the title currently shown and edited.
    var openRecipeSaveOptionsDialog by remember { mutableStateOf(false) }
    var displayName by remember { mutableStateOf("") }
    var confirmDialogDisplayed by remember { mutableStateOf(false) }

    // Recipe details events
    val trackedState by viewModel.collectAsState(RecipeDetailsState::tracked)
    val deletedState by viewModel.collectAsState(RecipeDetailsState::deleted)
    val toggledFavorite by viewModel.collectAsState(RecipeDetailsState::toggledFavorite)
    // Only a successful toggle result updates this flag; loading or failure keep the current value.
    var isAddedToFav by remember {
        // Example: a toggle slice that is Success with addedFavorite true starts the flag at true,
        // while Loading or an uninitialized slice starts it at false.
        mutableStateOf(toggledFavorite is Success && toggledFavorite()?.addedFavorite == true)
    }
    LaunchedEffect(toggledFavorite) {
        if (toggledFavorite is Success) isAddedToFav = toggledFavorite()?.addedFavorite == true
    }
    // The view model's copy of the chosen meal time and date. The track effect needs both to be
    // Success before it reports back, and the meal time callbacks compare against it.
    val mealTimeState by viewModel.collectAsState(RecipeDetailsState::selectedMealTime)
    val selectedDateState by viewModel.collectAsState(RecipeDetailsState::selectedDate)
    val addToGroceryList by viewModel.collectAsState(RecipeDetailsState::addToGroceryList)

    // Holds the last date reported to analytics, so each real date change is tracked once with its
    // old and new value.
    var previousSelectedDate by remember { mutableStateOf(selectedDate) }
    // Drives the overlay spinner while a track or update request is in flight.
    val isLoadingSpinnerVisible = trackedState is Loading

    // Enables the track, update and remove buttons; the servings picker callback recalculates it
    // through updateTrackButtonEnabled.
    val isTrackButtonEnabled by viewModel.collectAsState(RecipeDetailsState::trackButtonEnabled)
    // Result of a removal requested through TrackingViewModel, watched by the removal effect.
    val removedItem by trackingViewModel.collectAsState(TrackingState::removedItem)

    val scrollState = rememberScrollState()
    // Starts true and then follows the scroll range through the effect that watches
    // scrollState.maxValue.
    var isScrollEnabled by remember { mutableStateOf(true) }
    // Kept as text and parsed back with toInt for the PointCoin. It starts at foodItem.points and
    // is replaced with the points for the loaded servings.
    var pointsCoinValue by remember { mutableStateOf(foodItem.points.toString()) }
    // Unlike the other flags here, rememberSaveable keeps edit mode across configuration changes
    // and recreation of the composition.
    var isInEditMode by rememberSaveable { mutableStateOf(isRecipeInEditMode) }

    // The selector appears for own, saved, tracked or weekly planner items, but not while editing
    // or when the sheet was opened from search. Example: a tracked item opened outside search
    // shows it until the user enters edit mode.
    val showMealTimeDateSelector by remember {
        derivedStateOf {
            (isMyFood || isSavedFood || foodItem.isTrackedItem || isWeeklyPlanner) && !isInEditMode && !isComingFromSearch
        }
    }

    // The servings picker is hidden whenever edit mode is on, and shown otherwise.
    val showServingSizePicker by remember { derivedStateOf { !isInEditMode } }

    // The feature flag is read once, when the sheet first composes, and is not read again
    // afterwards.
    val isGroceryListEnabled by remember {
        mutableStateOf(GroceryListFeature.displayAddToGroceryListButton(context))
    }

    val instructions by viewModel.collectAsState(RecipeDetailsState::instructions)
    // After each load, shouldContinueRecipeEditing and isEditedRecipeSaved decide whether the
    // caller gets a rebuilt Recipe or null. isEditedRecipeSaved also triggers the saved callback.
    val shouldContinueRecipeEditing by viewModel.collectAsState(RecipeDetailsState::shouldContinueRecipeEditing)
    val isEditedRecipeSaved by viewModel.collectAsState(RecipeDetailsState::isEditedRecipeSaved)
    // A non-null value means a share intent is ready; the share effect consumes it and clears it.
    val sharedRecipeIntent by viewModel.collectAsState(RecipeDetailsState::sharedRecipeIntent)

    // Set when edit mode is toggled from the header so the title field replaces its value once;
    // the field resets it through onValueReplaced.
    var shouldReplaceTitle by remember { mutableStateOf(false) }
    // Holds the AI import info of the loaded recipe. The header is told whether this info is
    // missing or not marked as AI parsed.
    val (aiImportedRecipeInfo, setAiImportedRecipeInfo) = remember { mutableStateOf<AIImportedRecipeInfo?>(null) }
    // When this is true, the points coin is hidden and the GLP-1 food info list is shown instead.
    val isGlp by viewModel.isGlpFlow.collectAsState()

    // Pushes the date and meal time the sheet was opened with into the view model
    fun selectDateAndMealTime() {
        // Action.SelectDate takes year, month and day, so the Date is split first; the meal time
        // is dispatched after the date.
        selectedDate.toYearMonthDay { year, month, day -> viewModel.dispatch(Action.SelectDate(year, month, day)) }
        viewModel.dispatch(Action.SelectMealTime(selectedTimeOfDay))
    }

    // Whenever a different foodItem is passed, the coin and portion text reset to its values until
    // a new load replaces them.
    LaunchedEffect(foodItem) {
        pointsCoinValue = foodItem.points.toString()
        portionDesc = foodItem.servingsDesc
    }

    // This also runs on first composition, so a sheet opened outside edit mode starts by telling
    // the caller there is no edited recipe. Leaving edit mode later does the same.
    LaunchedEffect(isInEditMode) {
        if (!isInEditMode) {
            onRecipeEdited(null)
        }
    }

    // Once the view model reports the edited recipe as saved, the caller is notified and its
    // pending edited recipe is cleared.
    LaunchedEffect(isEditedRecipeSaved) {
        if (isEditedRecipeSaved) {
            onEditRecipeSaved()
            onRecipeEdited(null)
        }
    }

    // Reports portion changes made by the user, skipping the initial value
    LaunchedEffect(Unit) {
        // Empty descriptions are filtered out before drop(1), so the value skipped is the first
        // non-empty one this collector sees. The effect starts once, so the same collector sees
        // every later change.
        snapshotFlow { portionDesc }
            .distinctUntilChanged()
            .filterNot { it.isEmpty() }
            .drop(1)
            .collect { analytics.trackPortionSizeChangedAction() }
    }

    // A non-null intent opens the system chooser with the intent built by ShareDetailsHelper.
    // ClearSharedRecipe then sets the slice back to null so the same intent is not shared again.
    LaunchedEffect(sharedRecipeIntent) {
        sharedRecipeIntent?.let { intent ->
            context.startActivity(
                Intent.createChooser(
                    ShareDetailsHelper().createShareDetailsIntent(intent, context.resources),
                    null
                )
            )
            viewModel.dispatch(Action.ClearSharedRecipe)
        }
    }

    // Turns the grocery list result into a toast. Success gives a success toast whose action runs
    // NavigateToGroceryList1, Fail gives an error toast with NavigateToGroceryList2, and any other
    // state, such as Loading, clears the pending show flag. Each toast that is shown is also
    // reported to analytics.
    LaunchedEffect(addToGroceryList) {
        when (addToGroceryList) {
            is Success -> {
                addGroceryListToastData = ToastData(
                    context.getString(R.string.my_grocery_list_snackbar_recipe_added_subtitle),
                    ToastType.SuccessWithAction,
                    true,
                    context.getString(R.string.my_grocery_list_snackbar_success_cta),
                    NavigateToGroceryList1(coroutineScope, context)
                )
                showToast = true
                analytics.trackRecipeAddedSnackbarAction()
            }
            is Fail -> {
                addGroceryListToastData = ToastData(
                    context.getString(R.string.something_went_wrong),
                    ToastType.ErrorWithAction,
                    true,
                    context.getString(R.string.my_grocery_list_snackbar_view_recipes_cta),
                    NavigateToGroceryList2(coroutineScope, context)
                )
                showToast = true
                analytics.trackRecipeAddedErrorSnackbarAction()
            }
            else -> showToast = false
        }
    }

    // Keyed on all three slices, so it reruns whenever any of them changes. The caller hears about
    // a tracking only once the track result, meal time and date are all Success.
    LaunchedEffect(trackedState, mealTimeState, selectedDateState) {
        if (trackedState is Success && mealTimeState is Success && selectedDateState is Success) {
            // A Success that carries no value ends the effect without calling back and without a
            // reset.
            val mealTime = mealTimeState() ?: return@LaunchedEffect
            val date = selectedDateState() ?: return@LaunchedEffect
            // The date and meal time come from the view model rather than from the parameters, so
            // choices made inside the sheet are passed on.
            onTrackClicked(foodItem, date.date, mealTime.timeOfDay)
            // Resetting clears the Success result so this effect does not report the same tracking
            // twice.
            viewModel.dispatch(Action.ResetAction)
        }
    }

    LaunchedEffect(removedItem) {
        if (removedItem is Success) {
            // The Success result is reset in TrackingViewModel before the caller is notified, so
            // the result is consumed once.
            trackingViewModel.dispatch(TrackingAction.ResetRemovedTrackedItem)
            onRemovedItemDone?.invoke()
        }
    }

    LaunchedEffect(deletedState) {
        if (deletedState is Success) {
            // onDeleteDone is optional, but the reset is dispatched either way.
            onDeleteDone?.invoke(foodItem)
            viewModel.dispatch(Action.ResetAction)
        }
    }

    // Each successful load syncs local state. The date and meal time are pushed into the view
    // model; the favourite flag, points, portion text and title are copied out; and the caller
    // receives either a rebuilt Recipe or null.
    LaunchedEffect(dataLoad) {
        if (dataLoad is Success) {
            val load = dataLoad() ?: return@LaunchedEffect
            selectDateAndMealTime()
            setAiImportedRecipeInfo(load.detailsUiModel.aiImportedRecipeInfo)
            // The loaded favourite flag overrides any local toggle made before the load finished.
            isAddedToFav = load.menuUiModel.isFavored
            val servingsUiModel = load.servingsUiModel
            // Points are recomputed for the loaded servings rather than taken from
            // foodItem.points.
            pointsCoinValue = calculatePoints(servingsUiModel.pointsPerServing, servingsUiModel.servings).toString()
            // A null serving description leaves the current portion text in place.
            servingsUiModel.servingDesc?.let { portionDesc = it }
            displayName = load.detailsHeaderUiModel.title
            // When an unsaved edit is being continued, every loaded section is packed into a
            // Recipe so the caller holds the edit in progress. The id is taken from foodItem.
            if (shouldContinueRecipeEditing && !isEditedRecipeSaved) {
                val recipe = Recipe(
                    note = load.noteUiModel.note,
                    instructions = load.instructionsUiModel.instructions,
                    ingredients = load.ingredientsUiModel.ingredients,
                    _preparationTime = load.detailsUiModel.preparationTime,
                    _cookTime = load.detailsUiModel.cookTime,
                    _servingSize = load.detailsUiModel.servesSize,
                    description = load.descriptionUiModel.description,
                    id = foodItem.id,
                    displayName = load.detailsHeaderUiModel.title
                )
                onRecipeEdited(recipe)
            } else {
                // Every other case, including an edit that was already saved, clears the caller's
                // edited recipe.
                onRecipeEdited(null)
            }
        }
    }

    // Enables scrolling only while the content is taller than the sheet
    LaunchedEffect(scrollState) {
        // maxValue is 0 when the content fits the available height. Example: maxValue 0 turns
        // scrolling off, and maxValue 120 turns it back on.
        snapshotFlow { scrollState.maxValue }
            .collect { maxValue -> isScrollEnabled = maxValue > 0 }
    }

    if (confirmDialogDisplayed) {
        // Cancelling only closes the dialog. Confirming closes it and requests deletion, whose
        // Success reaches onDeleteDone through the deletedState effect.
        ComposeAlertDialog(
            R.string.confirmation_dialog_title,
            R.string.confirmation_dialog_body,
            R.string.confirmation_dialog_negative,
            R.string.confirmation_dialog_positive,
            { confirmDialogDisplayed = false },
            {
                confirmDialogDisplayed = false
                viewModel.dispatch(Action.DeleteMemberRecipe)
            }
        )
    }

    if (openRecipeSaveOptionsDialog) {
        // The callback receives whether to save as a copy. A copy whose title still equals the
        // item's original name is first given an extended name by FoodAutoNamingUtil. Edit mode is
        // then toggled, and SavedEditedRecipe is dispatched with whether the source is a member
        // type, the id or an empty string when it is null, and the copy flag.
        SaveEditRecipeDialog(
            { saveAsCopy ->
                if (saveAsCopy && displayName == foodItem.displayName) {
                    viewModel.dispatch(
                        Action.OnDisplayNameTextChange(FoodAutoNamingUtil.extendItemName(displayName))
                    )
                }
                isInEditMode = !isInEditMode
                viewModel.dispatch(
                    Action.SavedEditedRecipe(
                        foodItem.sourceType?.isMemberType() == true,
                        foodItem.id ?: "",
                        saveAsCopy
                    )
                )
                openRecipeSaveOptionsDialog = false
            },
            { openRecipeSaveOptionsDialog = false }
        )
    }

    // The Scaffold provides the snackbar host state used by showToast and the Toast host below.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { scaffoldState.snackbarHostState }
    ) { padding ->
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(WWTheme.systemTokens.fillSheet.colorRef)
            ) {
                // The callbacks passed after isSaveButtonEnabled close the sheet, save, toggle
                // edit mode, share and toggle the favourite, in that order. The two header strings
                // are resolved here for the edit and track variants.
                TrackHeader(
                    isInEditMode,
                    isAddedToFav,
                    aiImportedRecipeInfo?.isAIParsed != true,
                    stringResource(R.string.food_tracking_edit_recipe_header),
                    stringResource(R.string.food_tracking_track_recipe_header),
                    isSaveButtonEnabled,
                    onCloseIconClicked,
                    {
                        // Member recipes are saved in place, with saveAsCopy false and no dialog;
                        // any other source first asks through SaveEditRecipeDialog.
                        if (foodItem.sourceType?.isMemberType() == true) {
                            isInEditMode = false
                            viewModel.dispatch(Action.SavedEditedRecipe(true, foodItem.id ?: "", false))
                        } else {
                            openRecipeSaveOptionsDialog = true
                        }
                    },
                    {
                        // Toggling edit mode makes the title field replace its value and sends the
                        // current displayName to the view model, so the view model holds the name
                        // the field shows.
                        isInEditMode = !isInEditMode
                        shouldReplaceTitle = true
                        viewModel.dispatch(Action.OnDisplayNameTextChange(displayName))
                    },
                    {
                        // The share request carries a small TrackedItem built from the shown
                        // title, the id and the source type; the resulting intent comes back
                        // through sharedRecipeIntent.
                        analytics.trackShareRecipe(foodItem.id.orEmpty())
                        viewModel.dispatch(Action.ShareRecipe(TrackedItem(displayName = displayName, id = foodItem.id, sourceType = foodItem.sourceType)))
                    },
                    {
                        // The favourite flag is flipped locally before dispatching, and analytics
                        // receives the new value. A later successful toggle result sets it through
                        // the effect above.
                        isAddedToFav = !isAddedToFav
                        analytics.trackSavedIconClickedAction(foodItem.id.orEmpty(), foodItem.sourceType?.name.orEmpty(), isAddedToFav)
                        viewModel.dispatch(Action.ToggleFavorite)
                    }
                )
                Spacer(Spacing12)
                // Loading shows a full-size spinner and Success shows the recipe body. An
                // uninitialized or failed load shows nothing below the header.
                when (dataLoad) {
                    is Loading -> {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            LoadingSpinner()
                        }
                    }
                    is Success -> {
                        // A Success without a value stops composing the rest of the column.
                        val load = dataLoad() ?: return@Column
                        // runCatching turns a source URL that Uri.parse rejects into null, as does
                        // a missing URL, and RecipeDomainLink then receives null.
                        val uri = runCatching {
                            load.detailsUiModel.aiImportedRecipeInfo?.sourceUrl?.let { Uri.parse(it) }
                        }.getOrNull()
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Spacing16.dimen),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Shows the local displayName when it is not empty, otherwise the
                            // loaded title. Each edit is dispatched to the view model as
                            // OnDisplayNameTextChange.
                            EditRecipeTextField(
                                Modifier.weight(1f),
                                displayName.takeIf { it.isNotEmpty() } ?: load.detailsHeaderUiModel.title,
                                isInEditMode,
                                2,
                                textStyle = WWTextStyle.title,
                                textColor = WWTheme.systemTokens.textBlueCornInverse,
                                onValueChanged = { viewModel.dispatch(Action.OnDisplayNameTextChange(it)) },
                                shouldReplaceValue = shouldReplaceTitle,
                                onValueReplaced = { shouldReplaceTitle = it }
                            )
                            if (!isGlp) {
                                PointCoin(
                                    PointType.FOOD,
                                    PointSize.MED,
                                    Modifier.padding(start = Spacing8.dimen),
                                    Points(pointsCoinValue.toInt())
                                )
                            }
                        }
                        Spacer(Spacing8)
                        RecipeDomainLink(Modifier.padding(horizontal = 16.dp), uri)
                        // Only this inner column scrolls, and weight(1f) gives it the remaining
                        // height, so the title row above and the buttons below stay in place.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .verticalScroll(scrollState, enabled = isScrollEnabled)
                        ) {
                            // The image and its top spacer appear only when the header has an
                            // image URL. Coil loads the image asynchronously and crops it to fill
                            // a full-width box 210 dp tall.
                            load.detailsHeaderUiModel.imageUrl?.let { imageUrl ->
                                Spacer(Spacing12)
                                Image(
                                    painter = rememberAsyncImagePainter(
                                        ImageRequest.Builder(LocalContext.current).data(imageUrl).build()
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .height(210.dp)
                                        .fillMaxWidth(),
                                    contentScale = ContentScale.Crop
                                )
                            }
                            Spacer(Spacing24)
                            if (isGlp) {
                                // Shown only in the GLP flow, above the serving size section.
                                BDSGlp1FoodInfoList(
                                    load.bdsGlp1FoodInfoListUiModel,
                                    Modifier
                                        .padding(horizontal = Spacing16.dimen)
                                        .padding(bottom = Spacing8.dimen)
                                )
                            }
                            if (showServingSizePicker) {
                                WWText(
                                    stringResource(R.string.serving_size_label_bds),
                                    Modifier.padding(horizontal = Spacing16.dimen),
                                    WWTheme.systemTokens.textDarkInverse,
                                    WWTextStyle.headerSmall
                                )
                                Spacer(Spacing8)
                                // The first callback animates the scroll to the bottom. The second
                                // receives the new servings count, recalculates the track button
                                // state and dispatches SelectServings with text from
                                // updateServingsDescription. Example: 2f is sent with the display
                                // string for 2, a space and the plural servings label.
                                BDSRecipeServingsPickerComponent(
                                    portionDesc,
                                    load.servingsUiModel,
                                    foodItem,
                                    { _, _ -> coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) } },
                                    { servings, _, _ -> viewModel.updateTrackButtonEnabled(servings); viewModel.dispatch(Action.SelectServings(servings, updateServingsDescription(context, servings))) }
                                )
                            }
                            if (showMealTimeDateSelector) {
                                BDSMealTimeAndDateSelector(
                                    selectedTimeOfDay = selectedTimeOfDay,
                                    selectedDate = selectedDate,
                                    onMealTimeSelected = { timeOfDay ->
                                        if (mealTimeState()?.timeOfDay != timeOfDay) {
                                            // Analytics fires only when the meal time actually
                                            // changes, and receives the old name lowercased, or an
                                            // empty string when none is loaded. Both view models
                                            // then receive the new meal time.
                                            analytics.trackSelectMealTimeAction(mealTimeState()?.timeOfDay?.toMealTime()?.name?.lowercase() ?: "", timeOfDay.toMealTime().name.lowercase())
                                        }
                                        viewModel.dispatch(Action.SelectMealTime(timeOfDay))
                                        trackingViewModel.dispatch(TrackingAction.UpdateTimeOfDay(timeOfDay, selectedDate))
                                    },
                                    onDateSelected = { date ->
                                        if (date != previousSelectedDate) {
                                            // The change is tracked against the last reported
                                            // date, which is then moved forward; the date is
                                            // dispatched as year, month and day even when it did
                                            // not change.
                                            analytics.trackSelectDateAction(previousSelectedDate, date)
                                            previousSelectedDate = date
                                        }
                                        date.toYearMonthDay { year, month, day -> viewModel.dispatch(Action.SelectDate(year, month, day)) }
                                    }
                                )
                            }
                            Spacer(Spacing24)
                            // Edits to prep time, cook time and serves amount each dispatch their
                            // own update action.
                            BDSRecipeDetailList(
                                servingsValue,
                                load.detailsUiModel,
                                isInEditMode,
                                { viewModel.dispatch(Action.UpdatePrepTime(it)) },
                                { viewModel.dispatch(Action.UpdateCookTime(it)) },
                                { viewModel.dispatch(Action.UpdateServesAmount(it)) }
                            )
                            Spacer(Spacing24)
                            val description = load.descriptionUiModel.description
                            // In view mode the description section is hidden when there is no
                            // text; while editing it is shown so it can be filled in.
                            if (isInEditMode || !description.isNullOrEmpty()) {
                                RecipeDescription(
                                    description ?: "",
                                    isInEditMode,
                                    { viewModel.dispatch(Action.UpdateRecipeDescription(it)) }
                                )
                                Spacer(Spacing24)
                            }
                            RecipeIngredientsContent(
                                load.ingredientsUiModel.ingredients,
                                context,
                                isInEditMode,
                                isGlp,
                                load.servingsUiModel.servings,
                                {
                                    analytics.trackAddIngredientsClickedAction()
                                    // The tap is reported to analytics before the caller handles
                                    // it.
                                    onAddClicked()
                                },
                                { item ->
                                    if (isInEditMode) {
                                        // Ingredient taps reach the caller only in edit mode and
                                        // are ignored otherwise.
                                        onItemClicked(item)
                                    }
                                },
                                { ingredient ->
                                    analytics.trackIngredientSwipedToRemoveAction()
                                    // A swiped ingredient is reported to analytics, then removed
                                    // through the view model.
                                    viewModel.dispatch(Action.SwipeToRemoveIngredient(ingredient))
                                }
                            )
                            // Add passes a mutable copy of the current list to OnInstructionAdded.
                            // An edit to a single item comes back as a whole new list through
                            // OnInstructionsChange.
                            if (isInEditMode || instructions.isNotEmpty()) {
                                Spacer(Spacing24)
                                RecipeInstructions(
                                    instructions,
                                    isInEditMode,
                                    title = stringResource(R.string.food_tracking_recipe_instructions),
                                    onAddNewInstruction = { viewModel.dispatch(Action.OnInstructionAdded(it.toMutableList())) },
                                    onInstructionsUpdated = { viewModel.dispatch(Action.OnInstructionsChange(it.toMutableList())) }
                                )
                            }
                            val note = load.noteUiModel.note
                            // Notes follow the same rule as the description, and the extra spacer
                            // after them is added only in edit mode.
                            if (isInEditMode || !note.isNullOrEmpty()) {
                                Spacer(Spacing24)
                                Notes(
                                    note ?: "",
                                    isInEditMode,
                                    { viewModel.dispatch(Action.UpdateRecipeNotes(it)) }
                                )
                                if (isInEditMode) {
                                    Spacer(Spacing24)
                                }
                            }
                        }
                        // The action buttons appear only outside edit mode, stacked as track or
                        // update, then the optional grocery list button, then the optional remove
                        // or delete button.
                        if (!isInEditMode) {
                            PrimaryButton(
                                {
                                    // A tracked item opened with a remove button is updated rather
                                    // than tracked again. Analytics is told whether the meal time
                                    // and the portion text differ from those the sheet opened
                                    // with.
                                    if (foodItem.isTrackedItem && hasRemoveButton) {
                                        analytics.trackRecipeUpdateAction(foodItem, mealTimeState()?.timeOfDay,
                                            selectedTimeOfDay != mealTimeState()?.timeOfDay, portionDesc != foodItem.servingsDesc)
                                        viewModel.dispatch(Action.Update)
                                    } else {
                                        analytics.trackRecipeTrackedAction(foodItem, mealTimeState()?.timeOfDay)
                                        viewModel.dispatch(Action.Track)
                                    }
                                },
                                if (foodItem.isTrackedItem && hasRemoveButton) {
                                    stringResource(R.string.update)
                                } else {
                                    stringResource(R.string.track)
                                },
                                ButtonSize.LARGE,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = Spacing20.dimen)
                                    .padding(
                                        top = Spacing16.dimen,
                                        bottom = if (!hasRemoveButton && !isMyFood && !isGroceryListEnabled) {
                                            Spacing24.dimen
                                        } else {
                                            0.dp
                                        }
                                    ),
                                isTrackButtonEnabled
                            )
                            // Shown only when the feature flag is on. It gets 16 dp of bottom
                            // padding only when no remove or delete button follows it.
                            if (isGroceryListEnabled) {
                                TextButton(
                                    {
                                        // Builds the grocery list action for this item and load,
                                        // then invokes it at once.
                                        AddRecipeToGroceryListAction(analytics, foodItem, viewModel, load)()
                                    },
                                    stringResource(R.string.my_grocery_list_add_to_grocery_list),
                                    ButtonSize.LARGE,
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = Spacing20.dimen)
                                        .padding(
                                            top = Spacing16.dimen,
                                            bottom = if (!hasRemoveButton && !isMyFood) Spacing16.dimen else 0.dp
                                        )
                                )
                            }
                            // With a remove button, the tracked entry is removed through
                            // TrackingViewModel using the loaded meal time, or the opening one
                            // when none is loaded. Own food without a remove button goes through
                            // the confirmation dialog first. The button shares the track button's
                            // enabled state and gets 8 dp of top padding only when no grocery list
                            // button sits above it.
                            if (hasRemoveButton || isMyFood) {
                                TextButton(
                                    {
                                        if (hasRemoveButton) {
                                            analytics.trackRecipeRemoveAction()
                                            trackingViewModel.dispatch(TrackingAction.RemoveTrackedItem(foodItem, mealTimeState()?.timeOfDay ?: selectedTimeOfDay))
                                        } else {
                                            confirmDialogDisplayed = true
                                        }
                                    },
                                    if (hasRemoveButton) {
                                        stringResource(R.string.food_tracking_remove_item)
                                    } else {
                                        stringResource(R.string.delete_item)
                                    },
                                    ButtonSize.LARGE,
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = Spacing20.dimen)
                                        .padding(
                                            top = if (!isGroceryListEnabled) Spacing8.dimen else 0.dp,
                                            bottom = Spacing24.dimen
                                        ),
                                    isTrackButtonEnabled,
                                    type = TextButtonType.DESTRUCTIVE
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
            // Drawn after the column in the centred Box, so the spinner overlays the content while
            // tracking.
            if (isLoadingSpinnerVisible) {
                LoadingSpinner()
            }
            // The flag is reset right after the data is handed to showToast, so each grocery list
            // result requests the toast once rather than on every recomposition.
            if (showToast) {
                showToast(scaffoldState, controller, addGroceryListToastData)
                showToast = false
            }
            // The toast host sits at the bottom of the sheet. Its type follows the latest toast
            // data, and taps on it are reported to analytics.
            Toast(
                scaffoldState.snackbarHostState,
                Modifier.align(Alignment.BottomCenter),
                { analytics.trackRecipeAddedSnackbarTapAction() },
                addGroceryListToastData.toastType
            )
        }
    }
}

/**
 * Notes section: a header over a bordered EditRecipeTextField that receives isInEditMode and
 * passes every change to onNotesChanged.
 */
@Composable
fun Notes(
    notes: String,
    isInEditMode: Boolean,
    onNotesChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = Spacing16.dimen,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        WWText(
            text = stringResource(R.string.food_tracking_recipe_notes),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.headerSmall,
        )
        Spacer(Spacing8)
        EditRecipeTextField(
            modifier = Modifier
                .defaultBorder()
                .fillMaxWidth()
                .padding(
                    horizontal = Spacing16.dimen,
                    vertical = Spacing12.dimen,
                ),
            value = notes,
            isInEditMode = isInEditMode,
            textStyle = WWTextStyle.bodyLarge,
            onValueChanged = onNotesChanged,
        )
    }
}

/**
 * Same layout as Notes but for the description. The header uses the default text colour, and
 * fillMaxWidth is applied before the border.
 */
@Composable
fun RecipeDescription(
    description: String,
    isInEditMode: Boolean,
    onDescriptionChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = Spacing16.dimen,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        WWText(
            text = stringResource(R.string.food_tracking_recipe_description),
            style = WWTextStyle.headerSmall,
        )
        Spacer(size = Spacing8)
        EditRecipeTextField(
            modifier = Modifier
                .fillMaxWidth()
                .defaultBorder()
                .padding(
                    horizontal = Spacing16.dimen,
                    vertical = Spacing12.dimen,
                ),
            value = description,
            isInEditMode = isInEditMode,
            textStyle = WWTextStyle.bodyLarge,
            onValueChanged = onDescriptionChanged
        )
    }
}

/**
 * Build mode renders only the field, with the sequence number as its prefix (0 when sequenceId is
 * null) and a placeholder. Otherwise the number is drawn as its own label left of a field that
 * follows isInEditMode.
 */
@Composable
internal fun RecipeInstructionItem(
    instruction: Instruction,
    isBuildMode: Boolean,
    isInEditMode: Boolean,
    onInstructionChanged: (String) -> Unit,
) {
    if (isBuildMode) {
        EditRecipeTextField(
            value = instruction.formattedInstruction,
            prefixNumber = instruction.sequenceId ?: 0,
            placeHolder = stringResource(id = R.string.type_instructions_here_title),
            onValueChanged = onInstructionChanged
        )
    } else {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Spacing16.dimen,
                    vertical = Spacing12.dimen,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            WWText(
                text = instruction.sequenceId.toString(),
                style = WWTextStyle.labelLarge
            )
            HorizontalSpace(Spacing16)
            EditRecipeTextField(
                value = instruction.formattedInstruction,
                isInEditMode = isInEditMode,
                textStyle = WWTextStyle.bodyLarge,
                onValueChanged = onInstructionChanged
            )
        }
    }
}

// Recipe instructions section: a header row with an add button in edit mode,
// followed by a bordered column of editable instruction items.
@Composable
fun RecipeInstructions(
    instructions: List<Instruction>,
    isInEditMode: Boolean,
    isBuildMode: Boolean = false,
    title: String,
    modifier: Modifier = Modifier,
    ignoreHorizontalPadding: Boolean = false,
    onAddNewInstruction: (List<Instruction>) -> Unit,
    onInstructionsUpdated: (List<Instruction>) -> Unit
) {
    // ignoreHorizontalPadding replaces the 16 dp side padding with 0 dp, and there is no vertical
    // padding either way.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = if (ignoreHorizontalPadding) 0.dp else Spacing16.dimen,
                vertical = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            WWText(
                text = title,
                style = WWTextStyle.headerSmall
            )

            // The add button hands over the current list unchanged; the caller decides how to
            // extend it.
            if (isInEditMode) {
                TextButton(
                    onClick = { onAddNewInstruction(instructions) },
                    text = stringResource(R.string.add).capitalize(),
                    size = ButtonSize.LARGE,
                    modifier = Modifier.sizeIn(minWidth = 1.dp, minHeight = 1.dp)
                )
            }
        }

        Spacer(Spacing8)

        // The column is clipped to the medium rounded shape before the border is drawn, so the
        // items stay inside the rounded outline.
        Column(
            modifier = Modifier
                .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
                .fillMaxWidth()
                .defaultBorder(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            instructions.forEachIndexed { index, instruction ->
                RecipeInstructionItem(
                    instruction = instruction,
                    isBuildMode = isBuildMode,
                    isInEditMode = isInEditMode,
                    onInstructionChanged = { updatedInstruction ->
                        onInstructionsUpdated(
                            instructions.toMutableList().apply {
                                // Each edit copies the whole list and replaces only the entry at
                                // its own index with a copy holding the new text. Example: editing
                                // the second of three instructions gives a new three-item list
                                // whose index 1 has the new text and unchanged other fields.
                                this[index] = instructions[index].copy(instruction = updatedInstruction)
                            }
                        )
                    }
                )

                if (!isBuildMode) {
                    // Dividers are drawn only outside build mode, using the item index and the
                    // list size.
                    BDSListDividers(index, instructions.size)
                }
            }
        }
    }
}

/**
 * Each of these helpers only reads or writes the value of the Compose state holder it is given and
 * has no other effect.
 */
private fun isTrackButtonEnabled(state: State<Boolean>): Boolean = state.value

private fun getLaunchIntent(state: State<Intent?>): Intent? = state.value

private fun getIsTracked(isTracked: MutableState<Boolean>): Boolean = isTracked.value

private fun isGroceryListButtonVisible(state: State<Boolean>): Boolean = state.value

private fun getDataLoad(state: State<Async<DataLoad>>): Async<DataLoad> = state.value

internal fun getServingsText(servingsText: MutableState<String>) = servingsText.value

private fun setServingsText(servingsText: MutableState<String>, value: String) {
    servingsText.value = value
}

internal fun setShowServingsPicker(showServingsPicker: MutableState<Boolean>, value: Boolean) {
    showServingsPicker.value = value
}

private fun setMealTimeText(mealTimeText: MutableState<String>, value: String) {
    mealTimeText.value = value
}

private fun setToastData(toastData: MutableState<ToastData>, value: ToastData) {
    toastData.value = value
}

internal fun setShowMealTimePicker(showMealTimePicker: MutableState<Boolean>, value: Boolean) {
    showMealTimePicker.value = value
}

private fun setShowConfirmation(showConfirmation: MutableState<Boolean>, value: Boolean) {
    showConfirmation.value = value
}

internal fun setSelectedDate(selectedDate: MutableState<Date>, value: Date) {
    selectedDate.value = value
}

internal fun setShowDatePicker(showDatePicker: MutableState<Boolean>, value: Boolean) {
    showDatePicker.value = value
}

private fun setNoteText(noteText: MutableState<String>, value: String) {
    noteText.value = value
}

internal fun setShowNoteEditor(showNoteEditor: MutableState<Boolean>, value: Boolean) {
    showNoteEditor.value = value
}

private fun setIsLoading(isLoading: MutableState<Boolean>, value: Boolean) {
    isLoading.value = value
}

internal fun setIsTracked(isTracked: MutableState<Boolean>, value: Boolean) {
    isTracked.value = value
}

/**
 * Dispatches in the same order as the local helper inside BDSRecipeDetails: the date as year,
 * month and day, then the meal time.
 */
private fun selectDateAndMealTime(selectedDate: Date, recipeModel:RecipeDetailsViewModel, timeOfDay: TimeOfDay) {
    selectedDate.toYearMonthDay{ year, month, dayOfMonth ->
        recipeModel.dispatch(Action.SelectDate(year, month, dayOfMonth))
    }
    recipeModel.dispatch(Action.SelectMealTime(timeOfDay))
}

/**
 * A null meal time, for example while the slice is still loading, counts as changed.
 */
private fun isMealTimeChanged(timeOfDay: TimeOfDay, selectedMealTime: State<Async<SelectedMealTime>>) =
        timeOfDay != selectedMealTime.value()?.timeOfDay


/**
 * Compares text, so two descriptions of the same amount written differently count as a change.
 */
private fun isPortionChanged(recipeModel: FoodItemUiModel, servingsText: MutableState<String>) =
        servingsText.value != recipeModel.servingsDesc

/**
 * Returns the loaded meal time as a lowercase name, or an empty string when none is loaded.
 */
internal fun getSelectedMealTime(selectedMealTimeState: State<Async<SelectedMealTime>>)
        = selectedMealTimeState.value()?.timeOfDay?.toMealTime()?.name?.lowercase() ?: ""

/**
 * Makes the same track-or-update choice as the track button in BDSRecipeDetails, taking state
 * holders as parameters. A tracked item with isTrackedState is updated and anything else is
 * tracked. Analytics is sent before the dispatch in both branches.
 */
internal fun trackOrUpdate(
    recipeModel: FoodItemUiModel,
    isTrackedState: Boolean,
    analytics: RecipeDetailsAnalytics,
    recipeModelViewModel: RecipeDetailsViewModel,
    selectedMealTimeState: State<Async<SelectedMealTime>>,
    timeOfDay: TimeOfDay,
    servingsText: MutableState<String>
) {
    if (recipeModel.isTrackedItem && isTrackedState) {
        analytics.trackRecipeUpdateAction(recipeModel,
            selectedMealTimeState.value()?.timeOfDay,
            isMealTimeChanged(timeOfDay, selectedMealTimeState),
            isPortionChanged(recipeModel, servingsText)
        )
        recipeModelViewModel.dispatch(Action.Update)
    } else {
        analytics.trackRecipeTrackedAction(recipeModel, selectedMealTimeState.value()?.timeOfDay) // track before track action taken
        recipeModelViewModel.dispatch(Action.Track)
    }
}

/**
 * Routing runs in the given scope. The deep link comes from a string resource and is parsed to a
 * Uri, and a false result from LoginPlugin.Route.DeepLink.route is only logged.
 */
internal fun navigateToGroceryList(coroutineScope: CoroutineScope, context: Context) {
    coroutineScope.launch {
        val deeplinkGlobalIntl = context.getString(R.string.deeplink_my_grocery_list_recipes)
        val deeplinkUri = Uri.parse(deeplinkGlobalIntl)
        val status: Boolean = LoginPlugin.Route.DeepLink.route(context, deeplinkUri)

        if (!status)
            Timber.tagged(TAG).e { "Routing failed for $deeplinkUri" }
    }
}

/**
 * @param servingCount Current number of servings
 */
fun updateServingsDescription(context: Context, servingCount: Float) : String {
    // Joins the fraction display string for the count, a space and the plural servings label; the
    // label is the same plural text for every count. Example: 0.5f becomes the FractionUtil string
    // for 0.5, then a space and the label.
    return buildString {
        append(FractionUtil.getDisplayString(servingCount))
        append(" ")
        append(context.getString(R.string.servingsplural))
    }
}

/**
 * Tag for the Timber log written when grocery list routing fails.
 */
private const val TAG = "BDSRecipeDetails"

/*
 * Renders a meal's details sheet in Compose, backed by a Mavericks MealDetailsViewModel and a
 * shared TrackingViewModel. State slices collected from the view models feed LaunchedEffects that
 * react to async results. A successful track calls onTrackClicked, and a successful delete or
 * removal calls the matching done callback; each of these effects then dispatches a reset action
 * so the same Success is not handled twice. User input from the header, name field, meal time and
 * date pickers, notes, swipes and footer buttons becomes dispatched actions, most of them paired
 * with analytics calls. A local edit-mode flag switches the body between an editable ingredient
 * view and the track and remove footer, and private helpers seed the selection, consume one-shot
 * events and choose between track and update.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.bdstrackingflow.details.common.ui.BDSGlp1FoodInfoList
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes.Notes
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes.TrackHeader
import com.belvarex.bdstrackingflow.presentation.ui.pickers.BDSMealTimeAndDateSelector
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.button.TextButtonType
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.EditRecipeTextField
import com.belvarex.bdstrackingflow.details.common.ui.FoodList
import com.belvarex.e2etrackingflow.details.common.ui.SwipeBackground
import com.belvarex.e2etrackingflow.details.meal.analytics.MealDetailsAnalytics
import com.belvarex.e2etrackingflow.details.recipe.util.FoodAutoNamingUtil
import com.belvarex.e2etrackingflow.details.toMealTime
import com.belvarex.e2etrackingflow.presentation.Action as TrackingAction
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.ui.ComposeAlertDialog
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.e2etrackingflow.utils.toYearMonthDay
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.details.domain.ShareDetailsHelper
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.foundation_data.Points
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import java.util.Date

/**
 * isMealInEditMode only seeds the initial edit mode, because rememberSaveable keeps its own value
 * after the first composition. onTrackClicked receives the date and time of day held in view model
 * state, not the selectedDate and selectedTimeOfDay parameters, so picker changes are honoured.
 * hasRemoveButton switches the secondary footer button from delete to remove and changes the body
 * and footer weights.
 */
@Composable
fun BDSMealDetails(
    modifier: Modifier = Modifier,
    foodItem: FoodItemUiModel,
    isMyFood: Boolean = false,
    isSavedFood: Boolean = false,
    hasRemoveButton: Boolean = false,
    selectedTimeOfDay: TimeOfDay,
    selectedDate: Date,
    onAddClicked: () -> Unit,
    onCloseIconClicked: () -> Unit,
    isMealInEditMode: Boolean = false,
    viewModel: MealDetailsViewModel = mavericksViewModel(),
    onTrackClicked: (FoodItemUiModel, Date, TimeOfDay) -> Unit,
    onDeleteDone: ((FoodItemUiModel) -> Unit)? = null,
    onRemovedItemDone: (() -> Unit)? = null,
    onItemClicked: (FoodItemUiModel) -> Unit
) {
    val listState = rememberLazyListState()
    var isScrollEnabled by remember { mutableStateOf(true) }
    val trackingViewModel: TrackingViewModel = mavericksViewModel()
    val context = LocalContext.current
    // Remembered so the analytics wrapper is built once per composition from the app component's
    // analytics, not on every recomposition.
    val analytics = remember {
        MealDetailsAnalytics(context.appComponent.analytics())
    }
    // Each collectAsState here reads one slice of view model state, so a composable only
    // recomposes when that slice changes.
    val dataLoad = viewModel.collectAsState { it.load }.value
    var confirmDialogDisplayed by remember { mutableStateOf(false) }
    val trackedState = viewModel.collectAsState { it.tracked }.value
    val deletedState = viewModel.collectAsState { it.deletedMemberMeal }.value
    val scrollState = rememberScrollState()
    val toggledFavorite = viewModel.collectAsState { it.toggledFavorite }.value
    // Only a successful toggle result updates this flag; loading or failure keep the current value.
    // Until a toggle happens, the data-load effect sets it from menuUiModel.isFavored.
    var isAddedToFav by remember {
        mutableStateOf(toggledFavorite is Success && toggledFavorite().addedFavorite)
    }
    LaunchedEffect(toggledFavorite) {
        if (toggledFavorite is Success) isAddedToFav = toggledFavorite().addedFavorite
    }
    // Both the meal time and date selections must be Success before the track effect below calls
    // onTrackClicked.
    val mealTimeState = viewModel.collectAsState { it.selectedMealTimeNew }.value
    val selectedDateState = viewModel.collectAsState { it.selectedDate }.value
    // Seeded with the parameter and updated on every date pick, so the date analytics event always
    // receives the previous and the new date.
    var previousSelectedDate by remember { mutableStateOf(selectedDate) }
    // The loader overlay covers both the initial load and a running track request. The remove
    // button is disabled only while tracking runs.
    val isLoading = dataLoad is Loading || trackedState is Loading
    val isRemoveEnabled = trackedState !is Loading
    val removedItem = trackingViewModel.collectAsState { it.removedItem }.value
    val isInvalidIngredientDialogShowing by viewModel.collectAsState { it.isInvalidIngredientDialogShowing }
    val event by viewModel.collectAsState { it.event }
    val isGlp by viewModel.isGlpFlow.collectAsState()
    // rememberSaveable keeps the mode across configuration changes; the parameter is only read the
    // first time.
    var isInEditMode by rememberSaveable { mutableStateOf(isMealInEditMode) }
    // Set to true when the header enters edit mode. EditRecipeTextField reports the new value back
    // through onValueReplaced.
    var shouldReplaceTitle by remember { mutableStateOf(false) }
    // Starts empty and is filled from the loaded header title. Text changes go to the view model,
    // not to this variable, so it keeps the loaded title.
    var displayName by remember { mutableStateOf("") }
    var mealNote by remember { mutableStateOf("") }
    val sharedMealIntent by viewModel.collectAsState { it.sharedMealIntent }

    val mealItems = dataLoad()?.mealItems
    // Keyed on mealItems so the derived value is rebuilt when the list instance changes. Save is
    // enabled only for a non-null, non-empty list, so an empty list of 0 items disables it.
    val isSaveButtonEnabled by remember(mealItems) {
        derivedStateOf { mealItems != null && mealItems.isNotEmpty() }
    }
    var openMealSaveOptionsDialog by remember { mutableStateOf(false) }

    // Opens the system share chooser, then clears the intent in the view model. Resetting it to
    // null means a later share with an equal intent still changes the effect key and runs again.
    LaunchedEffect(sharedMealIntent) {
        sharedMealIntent?.let { mealTrackerNavigationEvent ->
            val shareDetailsHelper = ShareDetailsHelper()
            val shareDetailsIntent = shareDetailsHelper.createShareDetailsIntent(
                mealTrackerNavigationEvent,
                context.resources
            )
            context.startActivity(Intent.createChooser(shareDetailsIntent, null))
            viewModel.dispatch(Action.ClearSharedMeal)
        }
    }

    // Restarts whenever any of the three states changes, but only acts once all three are Success.
    // ResetAction clears the result so the same Success cannot call onTrackClicked twice.
    LaunchedEffect(trackedState, mealTimeState, selectedDateState) {
        if (trackedState is Success
            && mealTimeState is Success
            && selectedDateState is Success
        ) {
            val tod = mealTimeState.invoke().timeOfDay
            val date = selectedDateState.invoke().date
            onTrackClicked(foodItem, date, tod)
            viewModel.dispatch(Action.ResetAction)
        }
    }

    // Removal runs through the shared TrackingViewModel. Its result is reset before the callback
    // runs, so a later removal starts from a clean state.
    LaunchedEffect(removedItem) {
        if (removedItem is Success) {
            trackingViewModel.dispatch(TrackingAction.ResetRemovedTrackedItem)
            onRemovedItemDone?.invoke()
        }
    }

    // Reached after the delete confirmation dialog dispatches DeleteMemberMeal. The reset keeps
    // the callback from firing again for the same result.
    LaunchedEffect(deletedState) {
        if (deletedState is Success) {
            onDeleteDone?.invoke(foodItem)
            viewModel.dispatch(Action.ResetAction)
        }
    }

    // On each successful load the view model is reseeded with the passed-in date and meal time.
    // The local favourite flag, display name and note are then taken from the loaded data. The
    // note is only overwritten when the loaded note is non-null.
    LaunchedEffect(dataLoad) {
        if (dataLoad is Success) {
            dataLoad()?.let { dataLoadData ->
                selectDateAndMealTime(selectedDate, viewModel, selectedTimeOfDay)
                isAddedToFav = dataLoad.invoke().menuUiModel.isFavored
                displayName = dataLoadData.detailsHeaderUiModel.title
                dataLoadData.noteUiModel.note?.let { mealNote = it }
            }
        }
    }

    // Runs for every event value, including null. In that case handleEvent still dispatches
    // ResetEvent and does nothing else.
    LaunchedEffect(key1 = event) {
        handleEvent(viewModel, onItemClicked, event)
    }

    // snapshotFlow emits whenever the first visible index changes. Scrolling is enabled only at
    // index 0; for example, index 3 disables it.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect {
                isScrollEnabled = it == 0
            }
    }

    // The negative button only closes the dialog. The positive one closes it and starts the
    // delete, whose result the deletedState effect handles.
    if (confirmDialogDisplayed) {
        ComposeAlertDialog(
            R.string.confirmation_dialog_title,
            R.string.confirmation_dialog_body,
            R.string.confirmation_dialog_negative,
            R.string.confirmation_dialog_positive,
            { confirmDialogDisplayed = false },
            {
                confirmDialogDisplayed = false
                viewModel.dispatch(Action.DeleteMemberMeal)
            })
    }

    // Shown only for member-sourced meals when saving. Confirming saves, leaves edit mode and
    // closes the prompt; cancel just closes it.
    if (openMealSaveOptionsDialog) {
        ComposeAlertDialog(
            R.string.food_tracking_meal_overwrite_prompt_title,
            R.string.food_tracking_meal_overwrite_prompt_description,
            R.string.cancel,
            R.string.editing_meal_save_dialog_confirm,
            {
                openMealSaveOptionsDialog = false
            },
            {
                viewModel.dispatch(Action.Save)
                isInEditMode = !isInEditMode
                openMealSaveOptionsDialog = false
            }
        )
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(WWTheme.systemTokens.fillSheet.colorRef)
        ) {
            TrackHeader(
                isInEditMode,
                isAddedToFav,
                true,
                stringResource(R.string.track_meal_details_note_title),
                stringResource(R.string.food_tracking_track_recipe_header),
                isSaveButtonEnabled,
                onCloseIconClicked,
                {
                    // Member-sourced meals must confirm overwriting first. Other meals save at
                    // once. If the name still equals the item's own display name, the name from
                    // FoodAutoNamingUtil.extendItemName is dispatched before Save, so the view
                    // model holds it when saving.
                    if (foodItem.sourceType?.isMemberType() == true) {
                        openMealSaveOptionsDialog = true
                    } else {
                        if (displayName == foodItem.displayName) {
                            viewModel.dispatch(
                                Action.OnDisplayNameTextChange(
                                    FoodAutoNamingUtil.extendItemName(displayName)
                                )
                            )
                        }
                        viewModel.dispatch(Action.Save)
                        // Toggling here takes the screen out of edit mode after a save.
                        isInEditMode = !isInEditMode
                    }
                },
                {
                    // Flags the title field to replace its value on entering edit mode.
                    isInEditMode = !isInEditMode
                    shouldReplaceTitle = true
                },
                {
                    // Builds a TrackedItem from the shown item for sharing. A missing id is logged
                    // as an empty string. The resulting intent arrives through the
                    // sharedMealIntent effect.
                    val trackedItem = TrackedItem(
                        name = foodItem.displayName,
                        id = foodItem.id,
                        sourceType = foodItem.sourceType
                    )
                    analytics.trackShareMeal(foodItem.id ?: "")
                    viewModel.dispatch(Action.ShareMeal(trackedItem))
                },
                {
                    // Analytics receives the value the toggle aims for, the inverse of the current
                    // flag: currently false logs true. The flag itself only changes when the view
                    // model reports a successful toggle.
                    val isFavorite = !isAddedToFav
                    analytics.trackSavedIconClickedAction(
                        foodItem.id ?: "",
                        foodItem.sourceType?.name ?: "",
                        isFavorite
                    )
                    viewModel.dispatch(Action.ToggleFavorite)
                }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Spacing20.dimen,
                        top = Spacing4.dimen,
                        end = Spacing20.dimen,
                        bottom = Spacing12.dimen
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title row's contents appear only once loaded data is available.
                dataLoad()?.let { dataLoadData ->
                    EditRecipeTextField(
                        modifier = Modifier
                            .weight(1f),
                        value = displayName.ifEmpty {
                            dataLoadData.detailsHeaderUiModel.title
                        },
                        isInEditMode = isInEditMode,
                        maxLines = 2,
                        textStyle = WWTextStyle.title,
                        textColor = WWTheme.systemTokens.textBlueCornInverse,
                        onValueChanged = {
                            viewModel.dispatch(Action.OnDisplayNameTextChange(it))
                        },
                        shouldReplaceValue = shouldReplaceTitle,
                        onValueReplaced = {
                            shouldReplaceTitle = it
                        }
                    )
                    // Points are hidden in the GLP flow. When the loaded points are null, the coin
                    // receives null instead of a Points value.
                    if (!isGlp) {
                        PointCoin(
                            pointType = PointType.FOOD,
                            pointSize = PointSize.MED,
                            modifier = Modifier.padding(start = Spacing8.dimen),
                            points = if (dataLoad()?.points != null) Points(dataLoad()?.points!!) else null
                        )
                    }
                }
            }

            // The body and footer share the column's height by weight: 0.75 and 0.25 with a remove
            // button, otherwise 0.8 and 0.2. In edit mode the footer is replaced by a fixed
            // spacer.
            Box(
                modifier = Modifier
                    .weight(if (hasRemoveButton) 0.75f else 0.8f)
                    .fillMaxSize()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                ) {
                    // GLP food info appears only in the GLP flow and only when the loaded data
                    // carries that model.
                    if (isGlp) {
                        dataLoad()?.bdsGlp1FoodInfoListUiModel?.let { info ->
                            BDSGlp1FoodInfoList(
                                bdsGlp1FoodInfoListUiModel = info,
                                modifier = Modifier.padding(
                                    horizontal = Spacing16.dimen, vertical = Spacing24.dimen
                                )
                            )
                        }
                    }
                    // The meal time and date picker is offered only for my foods and saved foods.
                    // It starts from the passed-in values, while each pick updates the view model
                    // selection.
                    if (isMyFood || isSavedFood) {
                        BDSMealTimeAndDateSelector(
                            selectedTimeOfDay = selectedTimeOfDay,
                            selectedDate = selectedDate,
                            onMealTimeSelected = {
                                analytics.trackSelectMealTimeAction(
                                    getSelectedMealTime(mealTimeState),
                                    it.toMealTime().name.lowercase()
                                )
                                viewModel.dispatch(Action.SelectMealTimeTod(it))
                            },
                            onDateSelected = { date ->
                                analytics.trackSelectDateAction(previousSelectedDate, date)
                                previousSelectedDate = date
                                date.toYearMonthDay { year, month, day ->
                                    viewModel.dispatch(Action.SelectDate(year, month, day))
                                }
                            }
                        )
                        Spacer(modifier = Modifier.padding(vertical = Spacing8.dimen))
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            WWText(
                                stringResource(R.string.meal_items),
                                Modifier
                                    .padding(
                                        start = Spacing20.dimen,
                                        bottom = if (isInEditMode) 0.dp else Spacing8.dimen
                                    )
                                    .semantics { heading() },
                                style = WWTextStyle.headerSmall
                            )
                            // Adding foods is only possible in edit mode.
                            if (isInEditMode) {
                                TextButton(
                                    {
                                        analytics.trackAddFoodsClickedAction()
                                        onAddClicked()
                                    },
                                    stringResource(R.string.add).capitalize(),
                                    ButtonSize.LARGE,
                                    Modifier.padding(horizontal = Spacing8.dimen)
                                )
                            }
                        }
                        // This dialog has only a confirm button, which dismisses it through the
                        // view model.
                        if (isInvalidIngredientDialogShowing) {
                            ComposeAlertDialog(
                                R.string.food_tracking_invalid_meal_ingredient_title,
                                R.string.food_tracking_invalid_meal_ingredient_subtitle,
                                confirmText = R.string.ok,
                                onConfirmClicked = { viewModel.dispatch(Action.DismissInvalidIngredientDialog) }
                            )
                        }
                        Surface(
                            modifier = Modifier
                                .wrapContentHeight()
                                .padding(horizontal = Spacing20.dimen)
                                .semantics(mergeDescendants = true) {},
                            shape = WWShape.RoundedCornerShape(Radius.Medium),
                            color = WWTheme.systemTokens.fillCard,
                            border = BorderStroke(
                                width = 1.dp, color = WWTheme.systemTokens.border.colorRef
                            ),
                        ) {
                            // Items without points are dropped from the list, while Save and Track
                            // check the unfiltered list. With 3 items, one of them with null
                            // points, 2 rows show but both buttons stay enabled.
                            val items = dataLoad()?.mealItems.orEmpty()
                            val filteredItems = items
                                .filter { it.points != null }
                            val uiModels = filteredItems.map { FoodItemUiModelMapper.toFoodItemUiModel(it, context) }
                            // In edit mode an item opens its details and a swipe removes it.
                            FoodList(
                                items = uiModels,
                                isGlp = isGlp,
                                isIngredientList = true,
                                swipeBackground = if (isInEditMode) SwipeBackground.RemoveSwipeBg else null,
                                onItemDeleted = SwipeToRemoveHandler(analytics, viewModel),
                                onItemClicked = { if (isInEditMode) viewModel.dispatch(Action.OnItemClicked(it)) },
                            )
                        }
                        // The notes block reads the loaded note, not mealNote. It shows in edit
                        // mode even when the note is empty, and otherwise only for a non-empty
                        // note; the trailing spacer appears only in edit mode.
                        val note = dataLoad()?.noteUiModel?.note
                        if (isInEditMode || !note.isNullOrEmpty()) {
                            Spacer(Spacing24)
                            Notes(note ?: "", isInEditMode) { newNotes ->
                                viewModel.dispatch(Action.UpdateMealNotes(newNotes))
                            }
                            if (isInEditMode) {
                                Spacer(Spacing24)
                            }
                        }
                    }
                }
            }
            // The track and remove footer exists only outside edit mode. In edit mode a fixed
            // spacer takes its place.
            if (!isInEditMode) {
                Box(
                    modifier = Modifier
                        .weight(if (hasRemoveButton) 0.25f else 0.2f)
                        .fillMaxSize()
                ) {
                    Column {
                        // Track needs at least one meal item and non-null points. A loaded meal
                        // with 2 items but null points stays disabled.
                        val isTrackEnabled =
                            !dataLoad()?.mealItems.isNullOrEmpty() && dataLoad()?.points != null
                        PrimaryButton(
                            {
                                trackOrUpdate(foodItem, analytics, mealTimeState, viewModel, selectedTimeOfDay)
                            },
                            if (foodItem.isTrackedItem) {
                                stringResource(R.string.update)
                            } else {
                                stringResource(R.string.track)
                            },
                            ButtonSize.LARGE,
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Spacing20.dimen)
                                .padding(
                                    top = Spacing32.dimen,
                                    bottom = if (!hasRemoveButton && !isMyFood) Spacing16.dimen else 0.dp
                                ),
                            isTrackEnabled
                        )
                        // hasRemoveButton takes precedence: it removes the tracked item from the
                        // day immediately. Otherwise, for my foods, a delete is logged and the
                        // confirmation dialog opens.
                        if (hasRemoveButton || isMyFood) {
                            TextButton(
                                {
                                    if (hasRemoveButton) {
                                        analytics.trackMealRemoveAction()
                                        trackingViewModel.dispatch(TrackingAction.RemoveTrackedItemMyDay(foodItem))
                                    } else {
                                        analytics.trackMealDeleteAction(
                                            foodItem.id ?: "",
                                            foodItem.sourceType?.name ?: ""
                                        )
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
                                    .padding(top = Spacing8.dimen),
                                isRemoveEnabled,
                                type = TextButtonType.DESTRUCTIVE
                            )
                        }
                    }
                }
            } else {
                Spacer(Spacing16)
            }
        }
        // Drawn last inside the outer Box, so the centred loader sits on top of the content.
        if (isLoading) {
            Row(
                modifier = Modifier.wrapContentSize(Alignment.Center),
                horizontalArrangement = Arrangement.Center
            ) {
                CoinLoader()
            }
        }
    }
}

/**
 * Dispatches the date first and then the meal time, which fills the two selections the track
 * effect waits for.
 */
private fun selectDateAndMealTime(
    selectedDate: Date,
    model: MealDetailsViewModel,
    selectedTimeOfDay: TimeOfDay
) {
    selectedDate.toYearMonthDay { year, month, day ->
        model.dispatch(Action.SelectDate(year, month, day))
    }
    model.dispatch(Action.SelectMealTimeTod(selectedTimeOfDay))
}

/**
 * ResetEvent is dispatched before the event is handled, so each event is consumed once. A null
 * event only triggers the reset.
 */
private fun handleEvent(
    model: MealDetailsViewModel,
    onItemClicked: (FoodItemUiModel) -> Unit,
    event: Event?
) {
    model.dispatch(Action.ResetEvent)

    when (event) {
        is Event.HandleItemClicked -> {
            onItemClicked(event.foodItemUiModel)
        }
        null -> Unit
    }
}

/**
 * Both branches log analytics before dispatching. A tracked item logs whether the meal time
 * differs from the passed-in one and dispatches Update; an untracked item dispatches Track.
 */
private fun trackOrUpdate(
    foodItem: FoodItemUiModel,
    mealDetailsAnalytics: MealDetailsAnalytics,
    mealTimeState: Async<SelectedMealTimeNew>,
    model: MealDetailsViewModel,
    selectedTimeOfDay: TimeOfDay
) {
    if (foodItem.isTrackedItem) {
        mealDetailsAnalytics.trackMealUpdateAction(
            foodItem,
            mealTimeState.invoke()?.timeOfDay,
            isMealTimeChanged(selectedTimeOfDay, mealTimeState)
        )
        model.dispatch(Action.Update(true))
    } else {
        mealDetailsAnalytics.trackMealTrackedAction(foodItem, mealTimeState.invoke()?.timeOfDay)
        model.dispatch(Action.Track(true))
    }
}

/**
 * True whenever the view model selection differs from the passed-in time of day. If the selection
 * holds no value, invoke gives null, so the result is true for any selectedTimeOfDay.
 */
private fun isMealTimeChanged(
    selectedTimeOfDay: TimeOfDay,
    mealTimeState: Async<SelectedMealTimeNew>
) = selectedTimeOfDay != mealTimeState.invoke()?.timeOfDay

/**
 * Returns the lowercase meal-time name of the current selection, or an empty string when the
 * selection holds no value.
 */
private fun getSelectedMealTime(mealTimeState: Async<SelectedMealTimeNew>) =
    mealTimeState.invoke()?.timeOfDay?.toMealTime()?.name?.lowercase() ?: ""

/*
 * Renders a food item's details bottom sheet and drives its track, update, remove, delete and
 * favorite actions through two Mavericks view models. BDSFoodDetailsBottomSheetContent collects
 * FoodDetailsViewModel state, dispatches Load when the item arrives, and reacts to Success results
 * in effects that call the caller's callbacks and then dispatch ResetAction. Button clicks go
 * through the private helpers trackOrUpdate, removeOrDelete and toggleFavorite, which log
 * analytics before they dispatch. Deleting needs an order of steps: removeOrDelete opens the
 * shared confirmation state, the dialog dispatches DeleteMemberFood, and the deleted Success then
 * triggers onDeleteDone. ZeroPointFoodCard and the smaller composables only turn their arguments
 * into UI.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.bdstrackingflow.details.common.ui.BDSGlp1FoodInfoList
import com.belvarex.bdstrackingflow.details.common.ui.LoadingSpinner
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food.CalculationText
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food.FoodPointsImpactCard
import com.belvarex.bdstrackingflow.presentation.ui.pickers.BDSMealTimeAndDateSelector
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.designsystem.titles.TitleTextAlign
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.addGradientShadow
import com.belvarex.e2etrackingflow.details.food.analytics.FoodDetailsAnalytics
import com.belvarex.e2etrackingflow.details.food.presentation.Action
import com.belvarex.e2etrackingflow.details.food.presentation.FoodDetailsViewModel
import com.belvarex.e2etrackingflow.details.food.presentation.State
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.details.toMealTime
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.ui.ComposeAlertDialog
import com.belvarex.e2etrackingflow.utils.toYearMonthDay
import com.belvarex.feature.TrackerFeatures
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.detectZPFCompTypes
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation_data.Points
import com.belvarex.functional.isNotNull
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import timber.log.Timber
import com.belvarex.e2etrackingflow.presentation.Action as TrackingAction
import androidx.compose.foundation.layout.Arrangement
import com.sydalio.android.`$InternalALPlugin`.getStringCompose
import com.belvarex.bdstrackingflow.details.food.presentation.BDSNutritionDetailRows
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.button.TextButtonType
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.networking.Region
import com.belvarex.theme.spacing.Spacing24
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.airbnb.mvrx.Async
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.e2etrackingflow.details.food.presentation.DataLoad
import com.belvarex.e2etrackingflow.details.food.presentation.SelectedDate
import com.belvarex.e2etrackingflow.details.food.presentation.SelectedMealTime
import com.belvarex.e2etrackingflow.presentation.Action as BasicAction
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.persistentListOf
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import com.belvarex.designsystem.icons.Icon
import com.belvarex.food.foods.model.ZPFCompType
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource

/**
 * Entry composable for the sheet. foodItem seeds the first serving and portion values and the load
 * request. selectedTimeOfDay and selectedDate become the view model's meal time and date only when
 * no meal time is selected after loading. onTrackClicked is not called from the button directly;
 * it fires once the view model reports a Success track together with a selected date and meal
 * time. hasRemoveButton marks an item that is already tracked: it switches the footer to remove
 * and update, and it changes the height weights of the two panes.
 */
@Composable
fun BDSFoodDetailsBottomSheetContent(
    modifier: Modifier = Modifier,
    viewModel: FoodDetailsViewModel = mavericksViewModel(),
    isMyFood: Boolean = false,
    isPlateIQFlow: Boolean = false,
    isScannedFoodItem: Boolean = false,
    hasRemoveButton: Boolean = false,
    shouldShowMealTimeSelector: Boolean = true,
    foodItem: FoodItemUiModel,
    selectedTimeOfDay: TimeOfDay,
    selectedDate: Date,
    onTrackClicked: (FoodItemUiModel, Date, TimeOfDay) -> Unit,
    onRemovedItemDone: (() -> Unit)? = null,
    onDeleteDone: ((FoodItemUiModel) -> Unit)? = null,
    onCloseSheet: () -> Unit = {}
) {

    val context = LocalContext.current
    val localView = LocalView.current
    // Remembered, so one analytics wrapper serves the whole life of this composition instead of
    // being rebuilt on each recomposition.
    val analytics = remember { FoodDetailsAnalytics(context.appComponent.analytics()) }
    // Region read on each composition and handed to BDSNutritionDetailRows through
    // NutritionDetails.
    val currentRegion = context.appComponent.region()
    // A second view model, used here to remove a tracked item and to pass meal-time updates; its
    // removedItem result is watched by an effect below.
    val trackingViewModel: TrackingViewModel = mavericksViewModel()

    // Flipped by the servings row; decides whether the animated portion picker is shown.
    var portionPickerExpanded by remember { mutableStateOf(false) }
    // Load result for the item; the when block below draws a spinner for Loading, the details for
    // Success and nothing else for other states.
    val dataLoad by viewModel.collectAsState(State::load)
    var isAddedToFav by remember { mutableStateOf(false) }
    // Kept as a MutableState object, not only a delegate, so removeOrDelete can open the dialog
    // from a click handler by writing its value. The delegate on the next line reads and writes
    // the same state in this composable.
    val confirmDialogState = remember { mutableStateOf(false) }
    var confirmDialogDisplayed by confirmDialogState
    // Each of these Async results is watched by its own LaunchedEffect below, which reacts only
    // when the value is Success.
    val trackedState by viewModel.collectAsState(State::tracked)
    val deletedState by viewModel.collectAsState(State::deleted)
    val toggledFavorite by viewModel.collectAsState(State::toggledFavorite)
    val selectedDateState by viewModel.collectAsState(State::selectedDate)
    val mealTimeState by viewModel.collectAsState(State::selectedMealTime)
    // Last date the user picked, kept so date analytics can report the old and the new date; it
    // starts as the selectedDate parameter.
    var previousSelectedDate by remember { mutableStateOf(selectedDate) }

    // True while a track request is pending; it draws a spinner overlay above the whole sheet.
    val isLoading = trackedState is Loading
    // Read straight into plain values, so each recomposition picks up the current view model
    // fields.
    val isTrackButtonEnabled = viewModel.collectAsState(State::trackButtonEnabled).value
    // Removal result from the tracking view model, read with a lambda selector, not a property
    // reference.
    val removedItem = trackingViewModel.collectAsState { it.removedItem }.value
    val pointsCoinValue = viewModel.collectAsState(State::pointsCoinText).value
    // Declared as var but read fresh from view model state on each recomposition; the Ref holders
    // below copy these values each time.
    var portionDesc = viewModel.collectAsState(State::portionText).value
    var produce = viewModel.collectAsState(State::produce).value
    var protein = viewModel.collectAsState(State::protein).value
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    // Remembered without keys, so these keep the values seeded from the foodItem of the first
    // composition. selectedServing supplies the amount string and the multiplier passed to
    // trackOrUpdate, and defaultSize goes with them.
    val selectedServing = remember { mutableFloatStateOf(foodItem.quantity) }
    val portionId = remember { mutableStateOf(foodItem.portionId.orEmpty()) }
    val defaultSize = remember { mutableStateOf(foodItem.servingsDesc) }
    // New Ref holders are built on each recomposition and seeded with the latest portion text,
    // protein and produce. They are mutable boxes shared by reference between PortionPickerContent
    // and the track lambda built in the same composition.
    val portionDescRef = Ref.ObjectRef<String>().apply { element = portionDesc }
    val proteinRef = Ref.FloatRef().apply { element = protein }
    val produceRef = Ref.FloatRef().apply { element = produce }
    // When true, the title leaves out the points coin and the GLP-1 info list is shown above the
    // serving size.
    val isGlpFlow by viewModel.isGlpFlow.collectAsState()

    // onDispose runs both when the sheet leaves composition and when foodItem changes, and
    // dispatches ResetAction in either case.
    DisposableEffect(foodItem) {
        onDispose {
            viewModel.dispatch(Action.ResetAction)
        }
    }

    // Pushes the item's own serving text and its points as a string, for example points 3 becomes
    // "3", then requests the load with arguments from toArguments. The effect runs again for each
    // new foodItem.
    LaunchedEffect(foodItem) {
        viewModel.dispatch(Action.UpdatePortionAndPointCoinText(foodItem.servingsDesc, foodItem.points.toString()))
        viewModel.dispatch(Action.Load(foodItem.toArguments()))
    }

    // Reports serving changes made by the user, skipping the initial value. The view model's
    // portion text is empty until the item's own text is pushed, so empty values are filtered out
    // before drop(1).
    val currentPortionDesc by rememberUpdatedState(portionDesc)
    // Keyed on Unit, so one collector starts once and reads the latest text through
    // rememberUpdatedState instead of restarting on each change. For the sequence "", "1 cup", "2
    // cups": the empty value is filtered out, "1 cup" is dropped as the first value, and only "2
    // cups" is reported.
    LaunchedEffect(Unit) {
        snapshotFlow { currentPortionDesc }
            .distinctUntilChanged()
            .filterNot { it.isEmpty() }
            .drop(1)
            .collect { analytics.trackPortionSizeChangedAction() }
    }

    // Completes a track. Nothing happens unless all three Async values are Success; it also
    // returns early when the meal time or date is null. The caller receives the original foodItem
    // with the selected date and time of day, and ResetAction is dispatched afterwards.
    LaunchedEffect(trackedState, mealTimeState, selectedDateState) {
        if (trackedState is Success && mealTimeState is Success && selectedDateState is Success) {
            val mealTime = mealTimeState.invoke() ?: return@LaunchedEffect
            val date = selectedDateState.invoke() ?: return@LaunchedEffect
            onTrackClicked(foodItem, date.date, mealTime.timeOfDay)
            viewModel.dispatch(Action.ResetAction)
        }
    }

    // On a Success removal it first clears that result with ResetRemovedTrackedItem, then notifies
    // the caller if a callback was given.
    LaunchedEffect(removedItem) {
        if (removedItem is Success) {
            trackingViewModel.dispatch(TrackingAction.ResetRemovedTrackedItem)
            onRemovedItemDone?.invoke()
        }
    }

    // Runs after a confirmed delete completes; it passes the deleted item to the caller and then
    // resets the food details state.
    LaunchedEffect(deletedState) {
        if (deletedState is Success) {
            onDeleteDone?.invoke(foodItem)
            viewModel.dispatch(Action.ResetAction)
        }
    }

    // After a successful load, seeds date and meal time from the parameters only when no meal time
    // is selected yet, so a selection made earlier is kept. The favorite flag follows the loaded
    // menu model, and a missing model counts as not favored.
    LaunchedEffect(dataLoad) {
        if (dataLoad is Success) {
            if (mealTimeState.invoke()?.timeOfDay == null) {
                selectDateAndMealTime(selectedDate, viewModel, selectedTimeOfDay)
            }
            isAddedToFav = dataLoad.invoke()?.menuUiModel?.isFavored == true
        }
    }

    // Mirrors the toggle result into the bookmark flag and announces the matching saved or removed
    // message to accessibility services; a null result counts as removed.
    LaunchedEffect(toggledFavorite) {
        if (toggledFavorite is Success) {
            isAddedToFav = toggledFavorite.invoke()?.addedFavorite == true
            val messageRes = if (isAddedToFav) R.string.food_item_saved_talkback else R.string.food_item_removed_talkback
            localView.announceForAccessibility(context.getString(messageRes))
        }
    }

    // Delete confirmation, opened by removeOrDelete through confirmDialogState. Both buttons close
    // it, and only confirm dispatches DeleteMemberFood.
    if (confirmDialogDisplayed) {
        ComposeAlertDialog(
            title = R.string.confirmation_dialog_title,
            subtitle = R.string.confirmation_dialog_body,
            dismissText = R.string.confirmation_dialog_negative,
            confirmText = R.string.confirmation_dialog_positive,
            onCancelClicked = { confirmDialogDisplayed = false },
            onConfirmClicked = {
                confirmDialogDisplayed = false
                viewModel.dispatch(Action.DeleteMemberFood)
            })
    }

    // The outer box centers the track spinner overlay on top of the sheet column.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(WWTheme.systemTokens.fillSheet.colorRef)
        ) {
            // The header sits outside the when block, so it shows in every load state. The
            // bookmark callback passes the current flag so toggleFavorite can log the state after
            // the toggle.
            TertiaryHeaderWithActions(
                { toggleFavorite(analytics, foodItem, viewModel, isAddedToFav) },
                { onCloseSheet() },
                isAddedToFav,
                isPlateIQFlow
            )
            // Only Loading and Success draw content below the header; any other load state leaves
            // just the header.
            when (dataLoad) {
                is Loading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        LoadingSpinner()
                    }
                }

                is Success -> {
                    // A Success with null data logs an error and returns from the whole
                    // composable, so nothing after this point, including the spinner overlay, is
                    // emitted in that composition.
                    val data = dataLoad.invoke() ?: run {
                        Timber.tagged("BDSFoodDetailsBottomSheetContent").error { "Food data is null" }
                        return
                    }

                    // The points coin text is parsed as an integer, and text that does not parse
                    // becomes 0: "5" gives Points(5) and "" gives Points(0). In the GLP flow,
                    // points are null.
                    TitleLarge(
                        data.headerUiModel.title,
                        Modifier.padding(Spacing16.dimen),
                        TitleTextAlign.LEFT,
                        2,
                        points = if (!isGlpFlow) Points(pointsCoinValue.toIntOrNull() ?: 0) else null
                    )
                    if (TrackerFeatures.NUTRITION_NAVIGATOR.isEnabled()) {
                        CalculationText(Modifier.padding(horizontal = Spacing16.dimen))
                    }
                    // Shown only when the feature flag is on and the item is zero-point. The top
                    // padding is 0 when the calculation text is drawn above it, and Spacing16
                    // otherwise.
                    if (TrackerFeatures.ZPF_REFINEMENT.isEnabled() && foodItem.isZPF) {
                        ZeroPointFoodCard(
                            data.headerUiModel.zpfComp.detectZPFCompTypes(),
                            Modifier.padding(
                                start = Spacing16.dimen,
                                top = if (TrackerFeatures.NUTRITION_NAVIGATOR.isEnabled()) 0.dp else Spacing16.dimen,
                                end = Spacing16.dimen,
                                bottom = Spacing16.dimen
                            )
                        )
                    }

                    // The scrolling details pane and the footer split the column's height by
                    // weight: 0.75 to 0.25 when a remove button is shown and 0.8 to 0.2 otherwise,
                    // so the footer gets more room when it has two buttons.
                    Box(
                        modifier = Modifier
                            .weight(if (hasRemoveButton) 0.75f else 0.8f)
                            .fillMaxSize()
                    ) {
                        // A strip Spacing20 high, pinned to the bottom edge of the details pane,
                        // that carries the gradient shadow.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .height(Spacing20.dimen)
                                .addGradientShadow()
                        )
                        // Only this column scrolls; its scrollState is also driven by the meal
                        // time selector's onExpanded callback.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .verticalScroll(scrollState)
                        ) {
                            if (isGlpFlow) {
                                BDSGlp1FoodInfoList(
                                    data.bdsGlp1FoodInfoListUiModel,
                                    Modifier.padding(horizontal = Spacing16.dimen)
                                )
                            }
                            // The section heading comes before the servings row and is drawn in
                            // every flow.
                            WWText(
                                stringResource(R.string.serving_size_label_bds),
                                Modifier.padding(horizontal = Spacing16.dimen, vertical = Spacing8.dimen),
                                WWTheme.systemTokens.textDarkInverse,
                                WWTextStyle.headerSmall
                            )
                            ListContainer(Modifier.padding(horizontal = Spacing16.dimen)) {
                                // The first character of the plural string is upper-cased with
                                // Locale.ROOT, so "servings" becomes "Servings" whatever the
                                // device locale's casing rules are.
                                val servingsLabel = stringResource(R.string.servingsplural)
                                    .replaceFirstChar { it.uppercase(Locale.ROOT) }
                                // Tapping the row flips portionPickerExpanded; the trailing text
                                // is the current portion text from the view model.
                                SelectionRow(
                                    labelText = servingsLabel,
                                    onClick = { portionPickerExpanded = !portionPickerExpanded },
                                    trailingText = portionDesc,
                                    outlineType = SelectionRowOutlineType.NONE
                                )
                                // The picker stays out of composition while collapsed and animates
                                // in and out when the flag changes.
                                AnimatedVisibility(
                                    visible = portionPickerExpanded,
                                    modifier = Modifier.background(WWTheme.systemTokens.inputFill.colorRef)
                                ) {
                                    // Receives the shared Ref holders and remembered states, the
                                    // same objects the track button's lambda reads when it calls
                                    // trackOrUpdate.
                                    PortionPickerContent(
                                        data,
                                        context,
                                        portionDescRef,
                                        proteinRef,
                                        produceRef,
                                        selectedServing,
                                        portionId,
                                        viewModel
                                    )
                                }
                            }
                            // The impact card needs the feature flag and a pointsTags list that is
                            // both non-null and non-empty.
                            if (TrackerFeatures.NUTRITION_NAVIGATOR.isEnabled() &&
                                data.headerUiModel.pointsTags.isNotNull() &&
                                data.headerUiModel.pointsTags.isNotEmpty()
                            ) {
                                FoodPointsImpactCard(
                                    data.headerUiModel.pointsTags,
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(Spacing12.dimen)
                                )
                            }
                            // In the PlateIQ flow, neither the meal time selector nor the
                            // nutrition details are shown.
                            if (!isPlateIQFlow) {
                                if (shouldShowMealTimeSelector) {
                                    // The selector is seeded from the sheet's parameters, not from
                                    // the view model selection. Picking a meal time logs the
                                    // previous selection against the new one, then updates both
                                    // view models; the tracking view model receives the
                                    // selectedDate parameter with it. Picking a date logs the
                                    // previous and new dates, stores the new one as previous, and
                                    // dispatches it as year, month and day.
                                    BDSMealTimeAndDateSelector(
                                        selectedTimeOfDay = selectedTimeOfDay,
                                        selectedDate = selectedDate,
                                        onMealTimeSelected = { timeOfDay ->
                                            analytics.trackSelectMealTimeAction(
                                                getSelectedMealTime(mealTimeState),
                                                timeOfDay.toMealTime().name.lowercase(Locale.ROOT)
                                            )
                                            viewModel.dispatch(Action.SelectMealTime(timeOfDay))
                                            trackingViewModel.dispatch(
                                                TrackingAction.UpdateTimeOfDay(timeOfDay, selectedDate)
                                            )
                                        },
                                        onDateSelected = { date ->
                                            analytics.trackSelectDateAction(previousSelectedDate, date)
                                            previousSelectedDate = date
                                            date.toYearMonthDay { year, month, day ->
                                                viewModel.dispatch(Action.SelectDate(year, month, day))
                                            }
                                        },
                                        onExpanded = { isExpanded: Boolean, offset: Float? ->
                                            if (isExpanded && offset != null) {
                                                // Runs only when the selector expands and reports an
                                                // offset. The float is truncated, so 240.7 scrolls
                                                // the details pane to 240.
                                                coroutineScope.launch {
                                                    scrollState.animateScrollTo(offset.toInt())
                                                }
                                            }
                                        }
                                    )
                                }
                                // With the navigator flag on, the details sit in a bordered
                                // surface whose semantics merge descendants, so accessibility
                                // reads the block as one node; otherwise they are drawn directly.
                                if (TrackerFeatures.NUTRITION_NAVIGATOR.isEnabled()) {
                                    Surface(
                                        modifier = Modifier
                                            .padding(Spacing12.dimen)
                                            .wrapContentHeight()
                                            .semantics(mergeDescendants = true) {},
                                        shape = WWShape.RoundedCornerShape(Radius.Medium),
                                        border = BorderStroke(1.dp, WWTheme.systemTokens.border.colorRef)
                                    ) {
                                        NutritionDetails(
                                            Modifier.padding(horizontal = Spacing16.dimen),
                                            currentRegion,
                                            data.nutritionUiModel
                                        )
                                    }
                                } else {
                                    NutritionDetails(
                                        Modifier.padding(horizontal = Spacing16.dimen),
                                        currentRegion,
                                        data.nutritionUiModel
                                    )
                                }
                            }
                        }
                    }

                    // The footer box takes the remaining weight share, so the buttons stay pinned
                    // below the scrolling pane.
                    Box(
                        modifier = Modifier
                            .weight(if (hasRemoveButton) 0.25f else 0.2f)
                            .fillMaxSize()
                    ) {
                        // The track button calls trackOrUpdate with isTracked false and passes
                        // hasRemoveButton as fromEdit. An item that is already tracked and shown
                        // with a remove button is therefore updated, and any other item is
                        // tracked.
                        TrackFoodFooterWithActions(
                            hasRemoveButton,
                            isMyFood,
                            isPlateIQFlow,
                            {
                                trackOrUpdate(
                                    false, selectedServing.floatValue.toString(), portionDescRef, selectedServing, defaultSize,
                                    produceRef, proteinRef, foodItem, onTrackClicked, hasRemoveButton, analytics, viewModel,
                                    selectedDateState, mealTimeState, selectedTimeOfDay
                                )
                            },
                            {
                                // The remove button passes hasRemoveButton as the tracked flag and
                                // treats quick-add items as custom entries.
                                removeOrDelete(
                                    hasRemoveButton, foodItem.sourceType == FoodSourceType.QUICKADD, onCloseSheet, trackingViewModel, foodItem, analytics,
                                    confirmDialogState
                                )
                            },
                            isTrackButtonEnabled,
                            foodItem
                        )
                    }
                }

                else -> Unit
            }
        }

        // Drawn after the column inside the centered box, so it appears above the sheet while
        // tracking is Loading.
        if (isLoading) {
            LoadingSpinner()
        }
    }
}

/**
 * Draws the nutrition title and rows only for a loaded nutrition model; null or any other variant
 * draws nothing.
 */
@Composable
private fun NutritionDetails(modifier: Modifier = Modifier, region: Region, model: NutritionUiModel?) {
    if (model is NutritionUiModel.LoadedNutritionUiModel) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = Spacing16.dimen),
            verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
            horizontalAlignment = Alignment.Start
        ) {
            WWText(
                text = getStringCompose(R.string.food_details_nutritional_details_title_bds),
                style = WWTextStyle.headerSmall,
                modifier = Modifier.padding(top = Spacing24.dimen)
            )
            BDSNutritionDetailRows(region, model)
        }
    }
}

/**
 * Footer with the main action button and an optional destructive text button. The main button is
 * disabled when the view model reports that tracking is not enabled.
 */
@Composable
private fun TrackFoodFooterWithActions(
    hasRemoveButton: Boolean,
    isMyFood: Boolean,
    isPlateIQFlow: Boolean = false,
    trackOrUpdate: () -> Unit,
    removeOrDelete: () -> Unit,
    isTrackButtonEnabled: Boolean,
    foodItem: FoodItemUiModel
) {
    // Checked in order: the PlateIQ flow gives add to plate, then a tracked item with a remove
    // button gives update, and anything else gives track. A tracked item in the PlateIQ flow still
    // reads add to plate.
    val mainButtonText = when {
        isPlateIQFlow -> getStringCompose(R.string.add_to_plate)
        foodItem.isTrackedItem && hasRemoveButton -> getStringCompose(R.string.update)
        else -> getStringCompose(R.string.track)
    }

    Column(
        verticalArrangement = Arrangement.Top
    ) {
        PrimaryButton(
            onClick = { trackOrUpdate() },
            text = mainButtonText,
            size = ButtonSize.LARGE,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing24.dimen)
                .padding(
                    top = Spacing16.dimen,
                    // We add extra 16 padding in the bottom if the secondary button is not visible.
                    bottom = if (!hasRemoveButton && !isMyFood) Spacing16.dimen else 0.dp
                ),
            enabled = isTrackButtonEnabled
        )

        // Don't show secondary button if neither remove, nor delete should be available.
        // Show it in any other scenario.
        if (hasRemoveButton || isMyFood) {
            // The label is remove when hasRemoveButton is set; otherwise the button offers delete,
            // which is reached only through isMyFood.
            TextButton(
                onClick = { removeOrDelete() },
                text = if (hasRemoveButton) {
                    getStringCompose(R.string.food_tracking_remove_item)
                } else {
                    getStringCompose(R.string.delete_item)
                },
                size = ButtonSize.LARGE,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing20.dimen)
                    .padding(top = Spacing8.dimen, bottom = Spacing16.dimen),
                type = TextButtonType.DESTRUCTIVE
            )
        }
    }
}

private fun dataLoadAsync(state: androidx.compose.runtime.State<Async<DataLoad>>) = state.value

private fun readFlag(state: MutableState<Boolean>) = state.value

private fun readOtherFlag(state: MutableState<Boolean>) = state.value

private fun readZeroPointFlag(state: MutableState<Boolean>) = state.value

private fun setOtherFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setDate(state: MutableState<Date>, value: Date) {
    state.value = value
}

private fun setInitialFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setZeroPointFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Dispatches the date as year, month and day first, then the meal time, as two separate actions.
 */
private fun selectDateAndMealTime(
    selectedDate: Date,
    viewModel: FoodDetailsViewModel,
    timeOfDay: TimeOfDay
) {
    selectedDate.toYearMonthDay { y, m, d ->
        viewModel.dispatch(Action.SelectDate(y, m, d))
    }
    viewModel.dispatch(Action.SelectMealTime(timeOfDay))
}

/**
 * True when the given time of day differs from the selected one. When no meal time is loaded the
 * comparison is against null, so it reports a change.
 */
private fun isMealTimeChanged(
    timeOfDay: TimeOfDay,
    mealTime: Async<SelectedMealTime>
) = timeOfDay != mealTime()?.timeOfDay

/**
 * Compares the current portion text with the item's original servingsDesc; "2 cups" against "1
 * cup" reports a change, and identical text does not.
 */
private fun isPortionChanged(
    size: Ref.ObjectRef<String>,
    foodItem: FoodItemUiModel
) = size.element != foodItem.servingsDesc

/**
 * Selected meal time as a lower-cased MealTime name for analytics; empty when no meal time is
 * loaded.
 */
private fun getSelectedMealTime(
    mealTime: Async<SelectedMealTime>
) = mealTime()?.timeOfDay?.toMealTime()?.name?.lowercase(Locale.ROOT).orEmpty()

/**
 * Uses the same source as getSelectedMealTime but returns the raw TimeOfDay enum name,
 * lower-cased, without the MealTime mapping.
 */
private fun getSelectedTimeOfDay(
    timeOfDay: Async<SelectedMealTime>
) = timeOfDay()?.timeOfDay?.name?.lowercase(Locale.ROOT).orEmpty()

/**
 * Chooses one of three paths. With isTracked set, the callback receives a copy of foodItem built
 * from the passed values, with the selected date (now if none) and meal time (UNKNOWN if none).
 * Otherwise, a tracked item opened from edit logs an update and dispatches Update. Anything else
 * logs a track and dispatches Track, whose Success is handled by the effect in
 * BDSFoodDetailsBottomSheetContent.
 */
private fun trackOrUpdate(
    isTracked: Boolean,
    updatedAmount: String,
    size: Ref.ObjectRef<String>,
    updatedServingUnitMultiplier: MutableFloatState,
    defaultSize: MutableState<String>,
    updatedProduce: Ref.FloatRef,
    updatedProtein: Ref.FloatRef,
    foodItem: FoodItemUiModel,
    updateTrackedItemMyDay: (FoodItemUiModel, Date, TimeOfDay) -> Unit,
    fromEdit: Boolean,
    analytics: FoodDetailsAnalytics,
    viewModel: FoodDetailsViewModel,
    selectedDate: Async<SelectedDate>,
    mealTime: Async<SelectedMealTime>,
    timeOfDay: TimeOfDay
) {
    if (isTracked) {
        updateTrackedItemMyDay(
            foodItem.copy(
                quantity = (updatedAmount.toIntOrNull() ?: 0).toFloat(),
                servingsDesc = size.element,
                size = defaultSize.value.toFloatOrNull(),
                produce = Produce(updatedProduce.element),
                protein = Protein(updatedProtein.element)
            ),
            selectedDate()?.date ?: Date(),
            mealTime()?.timeOfDay ?: TimeOfDay.UNKNOWN
        )

    } else if (foodItem.isTrackedItem && fromEdit) {
        // timeOfDay here is the sheet's selectedTimeOfDay parameter, so the mealtime flag compares
        // the meal time the sheet opened with against the current selection.
        analytics.trackFoodUpdateAction(
            foodId = foodItem.id.orEmpty(),
            foodSourceType = foodItem.sourceType?.name.orEmpty(),
            timeOfDay = getSelectedTimeOfDay(mealTime),
            isMealtimeChanged = isMealTimeChanged(timeOfDay, mealTime),
            isPortionChanged = isPortionChanged(size, foodItem)
        )
        viewModel.dispatch(Action.Update)
    } else {
        analytics.trackFoodTrackedAction(
            foodId = foodItem.id.orEmpty(),
            foodSourceType = foodItem.sourceType?.name.orEmpty(),
            timeOfDay = getSelectedTimeOfDay(mealTime)
        )
        // Only the request is sent here; onTrackClicked runs later, when the tracked, date and
        // meal time states are all Success.
        viewModel.dispatch(Action.Track)
    }
}

/**
 * For a tracked item, a quick-add entry only closes the sheet through dismiss, while other items
 * dispatch RemoveTrackedItemMyDay; the remove is logged in both cases. Otherwise the delete is
 * logged and the confirmation dialog opens, and the actual delete waits for its confirm.
 */
private fun removeOrDelete(
    isTracked: Boolean,
    isCustomEntry: Boolean,
    dismiss: (() -> Unit)?,
    trackingViewModel: TrackingViewModel,
    foodItem: FoodItemUiModel,
    analytics: FoodDetailsAnalytics,
    confirmationOpened: MutableState<Boolean>
) {
    if (isTracked) {
        if (isCustomEntry) dismiss?.invoke()
        else trackingViewModel.dispatch(BasicAction.RemoveTrackedItemMyDay(foodItem))
        analytics.trackFoodRemoveAction()
    } else {
        analytics.trackFoodDeleteAction(
            foodId = foodItem.id.orEmpty(),
            foodSourceType = foodItem.sourceType?.name.orEmpty()
        )
        // Writing the shared state recomposes the sheet, which then shows the confirmation dialog.
        confirmationOpened.value = true
    }
}

/**
 * isSaved logs the state the toggle aims for, so an unsaved item logs true. The actual result
 * arrives later through toggledFavorite.
 */
private fun toggleFavorite(
    analytics: FoodDetailsAnalytics,
    foodItem: FoodItemUiModel,
    viewModel: FoodDetailsViewModel,
    isAddedToFav: Boolean
) {
    analytics.trackSavedIconClickedAction(
        foodId = foodItem.id.orEmpty(),
        foodSourceType = foodItem.sourceType?.name.orEmpty(),
        isSaved = !isAddedToFav
    )
    viewModel.dispatch(Action.ToggleFavorite)
}

/**
 * Header with a leading close action and one bookmark action whose icon is filled while the item
 * is saved; the title differs in the PlateIQ flow.
 */
@Composable
private fun TertiaryHeaderWithActions(
    onBookmarkClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    isAddedToFav: Boolean,
    isPlateIQFlow: Boolean = false
) {
    TertiaryHeader(
        title = if (isPlateIQFlow) stringResource(R.string.plate_iq_add_food) else stringResource(R.string.food_detail_track_item_type),
        actions = persistentListOf(
            HeaderAction.Icon(
                icon = WWIcon.Tintable.bookmarkFilled.takeIf { isAddedToFav }
                    ?: WWIcon.Tintable.bookmark, label = stringResource(R.string.save),
                onClick = { onBookmarkClicked() }
            )
        ),
        leadingAction = HeaderAction.Icon(
            icon = WWIcon.Tintable.close,
            label = stringResource(R.string.accessibility_close),
            onClick = { onCloseClicked() }
        )
    )
}

// Card explaining a zero-point food category; tapping it expands the category's title and description lines.
@Composable
internal fun ZeroPointFoodCard(
    zpfCompType: ZPFCompType? = null,
    modifier: Modifier = Modifier
) {
    // Title line shown when the card is expanded. Null, or any type not listed, falls back to the
    // default category strings, as in the two descriptions below; POULTRY and OTHER_POULTRY share
    // the poultry strings.
    val upTitle =
        when (zpfCompType) {
            ZPFCompType.VEGETABLE -> stringResource(id = R.string.zpf_category_vegetable_title)
            ZPFCompType.FRUIT -> stringResource(id = R.string.zpf_category_fruit_title)
            ZPFCompType.EGG -> stringResource(id = R.string.zpf_category_fruit_title)
            ZPFCompType.YOGURT -> stringResource(id = R.string.zpf_category_yogurt_title)
            ZPFCompType.FISH -> stringResource(id = R.string.zpf_category_fish_title)
            ZPFCompType.OTHER_POULTRY -> stringResource(id = R.string.zpf_category_poultry_title)
            ZPFCompType.POULTRY ->
                stringResource(
                    id = R.string.zpf_category_poultry_title
                )
            ZPFCompType.LEGUME -> stringResource(id = R.string.zpf_category_legume_title)
            ZPFCompType.TOFU -> stringResource(id = R.string.zpf_category_tofu_title)
            ZPFCompType.LEAN_MEAT -> stringResource(id = R.string.zpf_category_lean_meat_title)
            else -> stringResource(id = R.string.zpf_category_default_title)
        }

    // First and second description lines are plain strings here; the bullet is added when they are
    // drawn.
    val descriptionOne = when (zpfCompType) {
        ZPFCompType.VEGETABLE -> stringResource(id = R.string.zpf_category_vegetable_description_one)
        ZPFCompType.FRUIT -> stringResource(id = R.string.zpf_category_fruit_description_one)
        ZPFCompType.EGG -> stringResource(id = R.string.zpf_category_egg_description_one)
        ZPFCompType.YOGURT -> stringResource(id = R.string.zpf_category_yogurt_description_one)
        ZPFCompType.FISH -> stringResource(id = R.string.zpf_category_fish_description_one)
        ZPFCompType.OTHER_POULTRY -> stringResource(id = R.string.zpf_category_poultry_description_one)
        ZPFCompType.POULTRY -> stringResource(id = R.string.zpf_category_poultry_description_one)
        ZPFCompType.LEGUME -> stringResource(id = R.string.zpf_category_legume_description_one)
        ZPFCompType.TOFU -> stringResource(id = R.string.zpf_category_tofu_description_one)
        ZPFCompType.LEAN_MEAT -> stringResource(id = R.string.zpf_category_lean_meat_description_one)
        else -> stringResource(id = R.string.zpf_category_default_description_one)
    }

    val descriptionTwo = when (zpfCompType) {
        ZPFCompType.VEGETABLE -> stringResource(id = R.string.zpf_category_vegetable_description_two)
        ZPFCompType.FRUIT -> stringResource(id = R.string.zpf_category_fruit_description_two)
        ZPFCompType.EGG -> stringResource(id = R.string.zpf_category_egg_description_two)
        ZPFCompType.YOGURT -> stringResource(id = R.string.zpf_category_yogurt_description_two)
        ZPFCompType.FISH -> stringResource(id = R.string.zpf_category_fish_description_two)
        ZPFCompType.OTHER_POULTRY -> stringResource(id = R.string.zpf_category_poultry_description_two)
        ZPFCompType.POULTRY -> stringResource(id = R.string.zpf_category_poultry_description_two)
        ZPFCompType.LEGUME -> stringResource(id = R.string.zpf_category_legume_description_two)
        ZPFCompType.TOFU -> stringResource(id = R.string.zpf_category_tofu_description_two)
        ZPFCompType.LEAN_MEAT -> stringResource(id = R.string.zpf_category_lean_meat_description_two)
        else -> stringResource(id = R.string.zpf_category_default_description_two)
    }

    // This line carries its own bullet, unlike the first two, so the types with no third line
    // (yogurt, both poultry types and lean meat) give an empty text with no bullet.
    val descriptionThree = when (zpfCompType) {
        ZPFCompType.VEGETABLE -> "\u2022 ${stringResource(id = R.string.zpf_category_vegetable_description_three)}"
        ZPFCompType.FRUIT -> "\u2022 ${stringResource(id = R.string.zpf_category_fruit_description_three)}"
        ZPFCompType.EGG -> "\u2022 ${stringResource(id = R.string.zpf_category_egg_description_three)}"
        ZPFCompType.YOGURT -> ""
        ZPFCompType.FISH -> "\u2022 ${stringResource(id = R.string.zpf_category_fish_description_three)}"
        ZPFCompType.OTHER_POULTRY -> ""
        ZPFCompType.POULTRY -> ""
        ZPFCompType.LEGUME -> "\u2022 ${stringResource(id = R.string.zpf_category_legume_description_three)}"
        ZPFCompType.TOFU -> "\u2022 ${stringResource(id = R.string.zpf_category_tofu_description_three)}"
        ZPFCompType.LEAN_MEAT -> ""
        else -> "\u2022 ${stringResource(id = R.string.zpf_category_default_description_three)}"
    }

    // A dedicated interaction source with indication set to null, so tapping the card toggles
    // expanded without a ripple.
    val zeroPointFoodBSinteractionSource = remember { MutableInteractionSource() }
    // Starts collapsed and is remembered per call site, so it survives recomposition.
    var expanded by remember { mutableStateOf(false) }

    Card(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = zeroPointFoodBSinteractionSource,
                    indication = null
                ) { expanded = !expanded },
        shape = RoundedCornerShape(Spacing8.dimen),
        colors = CardDefaults.cardColors(containerColor = WWTheme.systemTokens.bgGrey.colorRef),
        content = {
            Column(
                modifier =
                    Modifier
                        .padding(Spacing12.dimen)
                        .animateContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header row holds the badge and the card title; a spacer with weight 1 pushes
                // the chevron to the end, and the chevron points up while the card is expanded.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ZPFBadge(modifier = Modifier.size(Spacing24.dimen))

                    WWText(
                        text = stringResource(id = R.string.zpf_card_title),
                        modifier =
                            Modifier.padding(
                                horizontal = Spacing8.dimen,
                                vertical = Spacing8.dimen
                            ),
                        color = WWTheme.systemTokens.textDarkInverse,
                        style = WWTextStyle.labelLarge
                    )

                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        icon = if (expanded) WWIcon.Tintable.chevronUp else WWIcon.Tintable.chevronDown,
                        contentDescription = "",
                        modifier =
                            Modifier
                                .size(Spacing24.dimen),
                        tint = WWTheme.systemTokens.iconBlueCornInverse
                    )
                }

                // Category lines are composed only while expanded; animateContentSize on the
                // enclosing column animates the height change.
                if (expanded) {
                    WWText(
                        text = upTitle,
                        color = WWTheme.systemTokens.textDarkInverse,
                        style = WWTextStyle.bodySmall
                    )
                    Spacer(modifier = Modifier.height(Spacing8.dimen))

                    // The description lines are indented by Spacing12 under the title.
                    Column(
                        modifier =
                            Modifier
                                .padding(start = Spacing12.dimen),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        WWText(
                            text = "\u2022 $descriptionOne",
                            color = WWTheme.systemTokens.textDarkInverse,
                            style = WWTextStyle.bodySmall
                        )

                        WWText(
                            text = "\u2022 $descriptionTwo",
                            color = WWTheme.systemTokens.textDarkInverse,
                            style = WWTextStyle.bodySmall
                        )

                        WWText(
                            text = descriptionThree,
                            color = WWTheme.systemTokens.textDarkInverse,
                            style = WWTextStyle.bodySmall
                        )
                    }
                }
            }
        }
    )
}

// Draws the ZPF badge image at the theme's 20 spacing size.
@Composable
private fun ZPFBadge(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.zpf_badge),
        contentDescription = stringResource(id = R.string.ww_logo),
        modifier = modifier.size(Spacing20.dimen),
    )
}

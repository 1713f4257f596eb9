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
import kotlinx.coroutines.launch
import timber.log.Timber
import com.belvarex.e2etrackingflow.presentation.Action as TrackingAction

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
    val analytics = remember { FoodDetailsAnalytics(context.appComponent.analytics()) }
    val currentRegion = context.appComponent.region()
    val trackingViewModel: TrackingViewModel = mavericksViewModel()

    var portionPickerExpanded by remember { mutableStateOf(false) }
    val dataLoad by viewModel.collectAsState(State::dataLoad)
    var isAddedToFav by remember { mutableStateOf(false) }
    var confirmDialogDisplayed by remember { mutableStateOf(false) }
    val trackedState by viewModel.collectAsState(State::trackedState)
    val deletedState by viewModel.collectAsState(State::deletedState)
    val toggledFavorite by viewModel.collectAsState(State::toggledFavorite)
    val selectedDateState by viewModel.collectAsState(State::selectedDate)
    val mealTimeState by viewModel.collectAsState(State::timeOfDay)
    // Starts at the selectedDate passed in. Each date pick then replaces it, giving analytics an
    // old and new pair.
    var previousSelectedDate by remember { mutableStateOf(selectedDate) }

    val isLoading = trackedState is Loading
    val isTrackButtonEnabled = viewModel.collectAsState(State::trackButtonEnabled).value
    val removedItem = trackingViewModel.collectAsState { it.removedItem }.value
    val pointsCoinValue = viewModel.collectAsState(State::pointsValue).value
    var portionDesc = viewModel.collectAsState(State::portionDesc).value
    var produce = viewModel.collectAsState(State::produce).value
    var protein = viewModel.collectAsState(State::protein).value
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    // These are remembered without a key, so their values come from foodItem only on first
    // composition.
    val selectedServing = remember { mutableFloatStateOf(foodItem.quantity) }
    val portionId = remember { mutableStateOf(foodItem.portionId) }
    val isGlpFlow by viewModel.isGlpFlow().collectAsState()

    // Keyed on foodItem, so ResetAction runs when a different item replaces this one and when the
    // sheet leaves composition. This keeps the previous item's tracked, deleted or favorite result
    // from reaching the new one.
    DisposableEffect(foodItem) {
        onDispose {
            viewModel.dispatch(Action.ResetAction)
        }
    }

    // The item's own portion text and points are pushed before Load, so the title and serving row
    // show values while the full data is still loading.
    LaunchedEffect(foodItem) {
        viewModel.dispatch(Action.UpdatePortionAndPointCoinText(foodItem.servingsDesc, foodItem.points.toString()))
        viewModel.dispatch(Action.Load(foodItem.toArguments()))
    }

    // Reports serving changes made by the user, skipping the initial value
    LaunchedEffect(portionDesc) {
        snapshotFlow { portionDesc }
            .distinctUntilChanged()
            .drop(1)
            .collect { analytics.trackPortionChange(it) }
    }

    // Fires only once all three states are Success. Date and meal time come from view model state,
    // not from the selectedDate and selectedTimeOfDay parameters. A null value in either state
    // ends the effect without calling onTrackClicked.
    LaunchedEffect(trackedState, mealTimeState, selectedDateState) {
        if (trackedState is Success && mealTimeState is Success && selectedDateState is Success) {
            val mealTime = mealTimeState.invoke() ?: return@LaunchedEffect
            val date = selectedDateState.invoke() ?: return@LaunchedEffect
            onTrackClicked(foodItem, date.date, mealTime.timeOfDay)
            // Resetting after the callback moves trackedState out of Success, so the next track
            // produces a fresh key change and fires again.
            viewModel.dispatch(Action.ResetAction)
        }
    }

    LaunchedEffect(removedItem) {
        if (removedItem is Success) {
            // The removed item is cleared in the tracking view model before the callback runs, so
            // a Success already handled is not seen again.
            trackingViewModel.dispatch(TrackingAction.ResetRemovedTrackedItem)
            onRemovedItemDone?.invoke()
        }
    }

    LaunchedEffect(deletedState) {
        if (deletedState is Success) {
            onDeleteDone?.invoke(foodItem)
            viewModel.dispatch(Action.ResetAction)
        }
    }

    // selectDateAndMealTime() runs only while the state holds no time of day, so a meal time
    // already set is left as it is.
    LaunchedEffect(dataLoad) {
        if (dataLoad is Success) {
            if (mealTimeState.invoke()?.timeOfDay == null) {
                selectDateAndMealTime()
            }
            // A null menu model or a null isFavored counts as not favored.
            isAddedToFav = dataLoad.invoke()?.menuUiModel?.isFavored == true
        }
    }

    LaunchedEffect(toggledFavorite) {
        if (toggledFavorite is Success) {
            // The heart icon follows the server result rather than the tap, and TalkBack announces
            // whichever way it ended up.
            isAddedToFav = toggledFavorite.invoke()?.addedFavorite == true
            val messageRes = if (isAddedToFav) R.string.food_item_saved_talkback else R.string.food_item_removed_talkback
            localView.announceForAccessibility(context.getString(messageRes))
        }
    }

    if (confirmDialogDisplayed) {
        ComposeAlertDialog(
            titleRes = R.string.confirmation_dialog_title,
            contentRes = R.string.confirmation_dialog_body,
            dismissTextRes = R.string.confirmation_dialog_negative,
            confirmTextRes = R.string.confirmation_dialog_positive,
            onDismiss = { confirmDialogDisplayed = false },
            onConfirm = {
                viewModel.dispatch(Action.DeleteMemberFood)
            })
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(WWTheme.systemTokens.fillSheet.colorRef)
        ) {
            TertiaryHeaderWithActions(
                { toggleFavorite(analytics, foodItem, viewModel, isAddedToFav) },
                { onCloseSheet() },
                isAddedToFav,
                isPlateIQFlow
            )
            // States other than Loading and Success render only the header.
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
                    // The return leaves the whole composable for this composition, so nothing
                    // below renders, including the tracking spinner overlay.
                    val data = dataLoad.invoke() ?: run {
                        Timber.tagged("BDSFoodDetailsBottomSheetContent").error { "Food data is null" }
                        return
                    }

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
                    // When CalculationText is shown above, the top padding drops to 0. Otherwise
                    // it is Spacing16.
                    if (TrackerFeatures.ZPF_REFINEMENT.isEnabled() && foodItem.isZPF) {
                        ZeroPointFoodCard(
                            detectZPFCompTypes(data.headerUiModel.zpfComp),
                            Modifier.padding(
                                start = Spacing16.dimen,
                                top = if (TrackerFeatures.NUTRITION_NAVIGATOR.isEnabled()) 0.dp else Spacing16.dimen,
                                end = Spacing16.dimen,
                                bottom = Spacing16.dimen
                            )
                        )
                    }

                    // This weight and the footer's weight always add up to 1. A remove button
                    // moves the split from 0.8/0.2 to 0.75/0.25, giving the footer more room.
                    Box(
                        modifier = Modifier
                            .weight(if (hasRemoveButton) 0.75f else 0.8f)
                            .fillMaxSize()
                    ) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .height(Spacing20.dimen)
                                .addGradientShadow()
                        )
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
                            WWText(
                                stringResource(R.string.serving_size_label_bds),
                                Modifier.padding(horizontal = Spacing16.dimen, vertical = Spacing8.dimen),
                                WWTheme.systemTokens.textDarkInverse,
                                WWTextStyle.HeaderSmall
                            )
                            ListContainer(Modifier.padding(horizontal = Spacing16.dimen)) {
                                // Locale.ROOT keeps the uppercasing of the first letter the same
                                // whatever the device locale is.
                                val servingsLabel = stringResource(R.string.servingsplural)
                                    .replaceFirstChar { it.uppercase(Locale.ROOT) }
                                SelectionRow(
                                    title = servingsLabel,
                                    onClick = { portionPickerExpanded = !portionPickerExpanded },
                                    value = portionDesc,
                                    outlineType = SelectionRowOutlineType.NONE
                                )
                                AnimatedVisibility(
                                    visible = portionPickerExpanded,
                                    modifier = Modifier.background(WWTheme.systemTokens.inputFill.colorRef)
                                ) {
                                    // The local serving and portion id keep the picker's
                                    // selection. The assignments to portionDesc, protein and
                                    // produce last only until the next recomposition reads state
                                    // again. The dispatch is what carries the new description and
                                    // points into the view model. portionDesc is built before the
                                    // dispatch, so the row and the view model receive the same
                                    // text.
                                    PortionPicker(
                                        servingsUiModel = data.servingsUiModel,
                                        selectedServing = selectedServing.floatValue,
                                        selectedPortionId = portionId.value,
                                        onPortionChanged = { serving, portion ->
                                            selectedServing.floatValue = serving
                                            portionId.value = portion.id
                                            portionDesc = portion.toDescription(context, serving)
                                            protein = portion.protein
                                            produce = portion.produce
                                            viewModel.dispatch(
                                                Action.UpdatePortionAndPointCoinText(
                                                    portionDesc,
                                                    portion.points.toString()
                                                )
                                            )
                                        }
                                    )
                                }
                            }
                            // pointsTags must be non-null and non-empty. An empty list shows no
                            // impact card.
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
                            if (!isPlateIQFlow) {
                                if (shouldShowMealTimeSelector) {
                                    // The meal time and date selector appears only outside the
                                    // PlateIQ flow, and only when shouldShowMealTimeSelector is
                                    // true.
                                    BDSMealTimeAndDateSelector(
                                        selectedTimeOfDay = selectedTimeOfDay,
                                        selectedDate = selectedDate,
                                        onMealTimeSelected = { timeOfDay ->
                                            analytics.trackSelectMealTimeAction(
                                                getSelectedMealTime(),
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
                                        onExpandedChanged = { isExpanded: Boolean, offset: Float? ->
                                            if (isExpanded && offset != null) {
                                                // When the picker expands, the content scrolls to
                                                // the offset it reports so the picker stays visible.
                                                // The offset is truncated to whole pixels.
                                                coroutineScope.launch {
                                                    scrollState.animateScrollTo(offset.toInt())
                                                }
                                            }
                                        }
                                    )
                                }
                                // With the nutrition navigator on, the details sit in a bordered
                                // card, and the merged semantics make it read as one accessibility
                                // element. With it off, they render bare with the same padding.
                                if (TrackerFeatures.NUTRITION_NAVIGATOR.isEnabled()) {
                                    Surface(
                                        modifier = modifier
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

                    Box(
                        modifier = Modifier
                            .weight(if (hasRemoveButton) 0.25f else 0.2f)
                            .fillMaxSize()
                    ) {
                        TrackFoodFooterWithActions(
                            hasRemoveButton,
                            isMyFood,
                            isPlateIQFlow,
                            { trackOrUpdate() },
                            { removeOrDelete() },
                            isTrackButtonEnabled,
                            foodItem
                        )
                    }
                }

                else -> Unit
            }
        }

        // This covers an in-flight track request, which is separate from the data load. It is the
        // last child of the Box, so it draws centered on top of the sheet.
        if (isLoading) {
            LoadingSpinner()
        }
    }
}

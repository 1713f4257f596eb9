/*
 * Shows a meal's detail sheet in Compose, with its points, name, favourite toggle, optional GLP
 * info, meal time and date selector, ingredient list, and buttons to track, update, remove or
 * delete the meal. The screen reads separate Async slices from MealDetailsViewModel (load,
 * tracked, deletedMemberMeal, toggledFavorite, selected meal time and date, event) and the
 * removedItem slice from the shared TrackingViewModel. User input is sent to these view models as
 * Actions. Side effects run in LaunchedEffects keyed on those slices: when a slice reaches
 * Success, the effect calls the host callback and dispatches a reset action.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.bdstrackingflow.details.common.ui.BDSGlp1FoodInfoList
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonLarge
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.bdstrackingflow.details.common.ui.FoodList
import com.belvarex.e2etrackingflow.details.common.ui.LoadingSpinner
import com.belvarex.e2etrackingflow.details.common.ui.MealTimeDateSelector
import com.belvarex.e2etrackingflow.details.common.ui.SwipeBackground
import com.belvarex.e2etrackingflow.details.meal.analytics.MealDetailsAnalytics
import com.belvarex.e2etrackingflow.details.toMealTime
import com.belvarex.e2etrackingflow.presentation.Action.RemoveTrackedItemMyDay
import com.belvarex.e2etrackingflow.presentation.Action.ResetRemovedTrackedItem
import com.belvarex.e2etrackingflow.presentation.State as TrackingState
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.ui.ComposeAlertDialog
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.e2etrackingflow.utils.toYearMonthDay
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.appComponent
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.uicomponents.views.ui.PointsCoinViewConfiguration
import com.belvarex.uicomponents.views.ui.PointsCoinView
import com.belvarex.uicomponents.views.ui.PointsCoinViewSize
import java.util.Date

/**
 * isMyFood or isSavedFood turns on the meal time and date selector. hasRemoveButton or isMyFood
 * shows the lower text button; if both are set, hasRemoveButton wins and the button removes the
 * item from the day instead of deleting it. selectedDate and selectedTimeOfDay are pushed into the
 * view model each time the load succeeds.
 */
@Composable
fun MealDetails(
  modifier: Modifier = Modifier,
  foodItem: FoodItemUiModel,
  isMyFood: Boolean = false,
  isSavedFood: Boolean = false,
  hasRemoveButton: Boolean = false,
  selectedTimeOfDay: TimeOfDay,
  selectedDate: Date,
  onAddClicked: () -> Unit,
  viewModel: MealDetailsViewModel = mavericksViewModel(),
  onTrackClicked: (FoodItemUiModel, Date, TimeOfDay) -> Unit,
  onDeleteDone: ((FoodItemUiModel) -> Unit)? = null,
  onRemovedItemDone: (() -> Unit)? = null,
  onItemClicked: (foodItem: FoodItemUiModel) -> Unit
) {

  val listState = rememberLazyListState()

  val isScrollEnabled = remember {
    mutableStateOf(true)
  }

  // Removing a tracked item goes through this view model, not MealDetailsViewModel, and its
  // removedItem slice is observed below.
  val trackingViewModel: TrackingViewModel = mavericksViewModel()
  val context = LocalContext.current
  // Remembered, so one analytics wrapper is kept across recompositions instead of being built on
  // every pass.
  val analytics =
    remember { MealDetailsAnalytics(context.appComponent.analytics()) }
  // Each collectAsState call with a property reference subscribes to one slice of State, so a
  // change in one slice does not change the values read from the others.
  val state = viewModel.collectAsState(State::load).value
  // Controls whether the delete confirmation dialog is shown. Only the delete branch of the text
  // button sets it to true.
  val showDialog = remember { mutableStateOf(false) }
  val trackedState = viewModel.collectAsState(State::tracked).value
  val deletedState = viewModel.collectAsState(State::deletedMemberMeal).value
  val toggledFavorite = viewModel.collectAsState(State::toggledFavorite).value

  // Only a successful toggle result updates this state; loading or failure keep the current value.
  // It starts false unless a success is already present, and the data-load effect also sets it.
  val isAddedToFavor = remember {
      mutableStateOf(
          toggledFavorite is Success && toggledFavorite.invoke().addedFavorite
      )
  }
  LaunchedEffect(key1 = toggledFavorite) {
      if (toggledFavorite is Success) {
          isAddedToFavor.value = toggledFavorite.invoke().addedFavorite
      }
  }
  val mealTimeState = viewModel.collectAsState(State::selectedMealTimeNew).value
  val selectedDateState = viewModel.collectAsState(State::selectedDate).value

  // Holds the date the user last picked, starting at the caller's date, so trackSelectDateAction
  // can be given both the old and the new date.
  val previousSelectedDate = remember {
    mutableStateOf(selectedDate)
  }

  // The spinner covers both the initial load and a track or update request. The remove/delete
  // button is disabled only while tracking is loading, and the favourite icon is disabled while a
  // toggle is loading, which stops a second toggle being sent.
  val isLoading = state is Loading || trackedState is Loading
  val isButtonEnabled = trackedState !is Loading
  val enabled = toggledFavorite !is Loading
  val removedItem = trackingViewModel.collectAsState(TrackingState::removedItem).value
  val isInvalidIngredientDialogShowing by viewModel.collectAsState(State::isInvalidIngredientDialogShowing)
  val event by viewModel.collectAsState(State::event)

  val isGlpFlow by viewModel.isGlpFlow.collectAsState()

  // Keyed on all three slices, so it reruns whenever any of them changes, but it calls the host
  // only when all three are Success. The meal time and date come from the view model, not from the
  // parameters, so whatever the user picked in the selector is what gets reported. The callback
  // runs before ResetAction is dispatched.
  LaunchedEffect(key1 = trackedState, key2 = mealTimeState, key3 = selectedDateState) {
    if (trackedState is Success &&
      mealTimeState is Success &&
      selectedDateState is Success
    ) {
      val mealTime = mealTimeState.invoke().timeOfDay
      val date = selectedDateState.invoke().date

      onTrackClicked.invoke(foodItem, date, mealTime)
      viewModel.dispatch(Action.ResetAction)
    }
  }

  // TrackingViewModel's removal result is reset first and only then is the host notified.
  LaunchedEffect(key1 = removedItem) {
    if (removedItem is Success) {
      trackingViewModel.dispatch(ResetRemovedTrackedItem)
      onRemovedItemDone?.invoke()
    }
  }

  // Here the order is the reverse of the removal effect above: the host callback runs first and
  // the reset follows.
  LaunchedEffect(key1 = deletedState) {
    if (deletedState is Success) {
      onDeleteDone?.invoke(foodItem)
      viewModel.dispatch(Action.ResetAction)
    }
  }

  // This runs again for every new Success value of the load. Each run dispatches the caller's date
  // and time of day again and overwrites the local favourite flag with menuUiModel.isFavored.
  LaunchedEffect(key1 = state) {
    if (state is Success) {
      selectedDate.selectDateAndMealTime(viewModel, selectedTimeOfDay)
      isAddedToFavor.value = state.invoke().menuUiModel.isFavored
    }
  }

  // A null event does nothing. A non-null event is reset in the view model before it is acted on.
  LaunchedEffect(key1 = event) {
    event?.handleEvent(viewModel, onItemClicked)
  }

  LaunchedEffect(key1 = listState) {
    snapshotFlow { listState.isScrollInProgress }
      .collect { isScrolling ->
        isScrollEnabled.value = !isScrolling
      }
  }

  // Cancel and confirm both hide the dialog, and only confirm dispatches DeleteMemberMeal.
  if (showDialog.value) {
    ComposeAlertDialog(
      R.string.confirmation_dialog_title,
      R.string.confirmation_dialog_body,
      R.string.confirmation_dialog_negative,
      R.string.confirmation_dialog_positive,
      onCancelClicked = {
        showDialog.value = false
      },
      onConfirmClicked = {
        showDialog.value = false
        viewModel.dispatch(Action.DeleteMemberMeal)
      }
    )
  }

  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center,
  ) {

    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(WWTheme.systemTokens.fillSheet.colorRef),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(
            start = 20.dp,
            top = 4.dp,
            end = 20.dp,
            bottom = 12.dp
          ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Uses the loaded points when the load slice carries a value, and falls back to the points
        // passed in on foodItem, for example while loading.
        PointsCoinView(
          (state.invoke()?.points ?: foodItem.points).toString(),
          configuration = PointsCoinViewConfiguration(
            PointsCoinViewSize.MEDIUM,
          )
        )
        H2Text(
          text = foodItem.displayName, modifier = Modifier
            .weight(1f)
            .padding(
              start = 10.dp
            ), textAlign = TextAlign.Start
        )
        // The icon follows the local isAddedToFavor flag, which is set from a toggle Success or
        // from a successful load.
        val icon = if (isAddedToFavor.value) {
          R.drawable.ic_saved
        } else {
          R.drawable.ic_unsaved
        }
        Icon(
          painter = painterResource(id = icon),
          contentDescription = stringResource(R.string.saved_icon_content_description),
          modifier = Modifier.clickable(enabled) {
            // Analytics gets the state the tap is asking for (the negation of the current flag),
            // and an empty string when id or sourceType is null. The event is recorded before the
            // toggle is dispatched.
            analytics.trackSavedIconClickedAction(
              foodItem.id ?: "",
              foodItem.sourceType?.name ?: "",
              !isAddedToFavor.value
            )
            viewModel.dispatch(Action.ToggleFavorite)
          },
          tint = WWTheme.wwColors.ww540
        )
      }
        // GLP food info is drawn only when the flag is on and the load has produced
        // bdsGlp1FoodInfoListUiModel; otherwise nothing takes its place.
        if (isGlpFlow) {
            val bdsGlp1FoodInfoState = state.invoke()?.bdsGlp1FoodInfoListUiModel
            bdsGlp1FoodInfoState?.let {
                BDSGlp1FoodInfoList(
                    it,
                    Modifier.padding(horizontal = Spacing16.dimen, vertical = Spacing24.dimen)
                )
            }
        }
      if (isMyFood || isSavedFood) {
        // A meal time change is logged with the view model's current meal time as the old value
        // (an empty string if it has none) and the new choice as the new value. A date change is
        // split into year, month and day before it is dispatched.
        MealTimeDateSelector(
          selectedTimeOfDay = selectedTimeOfDay,
          selectedDate = selectedDate,
          onMealTimeSelected = {
            analytics.trackSelectMealTimeAction(
              getSelectedMealTime(mealTimeState),
              it.toMealTime().name.lowercase()
            )
            viewModel.dispatch(Action.SelectMealTimeTod(it))
          },
          onDateSelected = {
            analytics.trackSelectDateAction(previousSelectedDate.value, it)
            previousSelectedDate.value = it
            it.toYearMonthDay { year, month, day ->
              viewModel.dispatch(Action.SelectDate(year, month, day))
            }
          },
        )
        Spacer(modifier = Modifier.padding(vertical = 8.dp))
      }


      Spacer(
        modifier = Modifier
          .height(1.dp)
          .fillMaxWidth()
          .background(color = WWTheme.wwColors.ww520)
          .animateContentSize()
      )

      // A weight with fill = false lets this column shrink to its content but never grow past the
      // space left over, so the track button below stays on screen when the list is long.
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .weight(1f, fill = false),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
        ) {
          H2Text(
            text = stringResource(R.string.meal_items),
            modifier = Modifier.padding(start = 20.dp),
            fontWeight = FontWeight.Bold
          )

          Text(
            text = stringResource(R.string.add).capitalize(),
            modifier = Modifier
              .clickable {
                analytics.trackAddFoodsClickedAction()
                onAddClicked()
              }
              .padding(20.dp),
            color = WWTheme.wwColors.ww110,
            style = WWTheme.legacyTypography.button
          )
        }

        // Visibility comes from view model state; dismissing it means dispatching
        // DismissInvalidIngredientDialog rather than changing local state.
        if (isInvalidIngredientDialogShowing) {
          ComposeAlertDialog(
            title = R.string.food_tracking_invalid_meal_ingredient_title,
            subtitle = R.string.food_tracking_invalid_meal_ingredient_subtitle,
            confirmText = R.string.ok,
            onConfirmClicked = { viewModel.dispatch(Action.DismissInvalidIngredientDialog) }
          )
        }

        // The raw meal items are mapped to UI models on every recomposition, and an empty list is
        // used while the load has no value. A swipe logs analytics and then asks the view model to
        // remove that ingredient.
        FoodList(
          items = (state.invoke()?.mealItems
            ?: emptyList()).map { FoodItemUiModelMapper.toFoodItemUiModel(it, context) },
          swipeBackground = SwipeBackground.RemoveSwipeBg,
          onItemClicked = {
            viewModel.dispatch(Action.OnItemClicked(it))
          },
          onItemDeleted = { item ->
            analytics.trackFoodSwipedToRemoveAction()
            viewModel.dispatch(Action.SwipeToRemoveIngredient(item))
          },
          isGlp = isGlpFlow
        )
      }

      // The label is chosen by foodItem.isTrackedItem and matches the branch trackOrUpdate takes
      // when the button is clicked.
      PrimaryButtonLarge(
        text = if (foodItem.isTrackedItem) {
          stringResource(R.string.update)
        } else {
          stringResource(R.string.track)
        },
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 20.dp)
          // The text button below provides the bottom spacing when it is shown
          .padding(top = 32.dp, bottom = if (!hasRemoveButton && !isMyFood) 16.dp else 0.dp),
        onClick = {
          foodItem.trackOrUpdate(
            analytics,
            mealTimeState,
            viewModel,
            selectedTimeOfDay
          )
        }
      )

      // Deleting needs confirmation through showDialog, while removing is dispatched at once to
      // TrackingViewModel. Both are disabled while a track request is loading.
      if (hasRemoveButton || isMyFood) {
        WWTextButton(
          text = if (hasRemoveButton) stringResource(R.string.food_tracking_remove_item) else stringResource(R.string.delete_item),
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 8.dp, bottom = 16.dp),
          onClick = {
            if (hasRemoveButton) {
              analytics.trackMealRemoveAction()
              trackingViewModel.dispatch(RemoveTrackedItemMyDay(foodItem))
            } else {
              analytics.trackMealDeleteAction(
                foodItem.id ?: "",
                foodItem.sourceType?.name ?: ""
              )
              showDialog.value = true
            }
          },
          enabled = isButtonEnabled
        )
      }
    }

    // Declared last in the centred Box, so it is drawn on top of the sheet content.
    if (isLoading) {
      LoadingSpinner()
    }
  }
}

/**
 * ResetEvent is dispatched for every event kind. Only HandleItemClicked is forwarded to the host;
 * any other event is just cleared.
 */
private fun Event.handleEvent(
  model: MealDetailsViewModel,
  onItemClicked: (foodItem: FoodItemUiModel) -> Unit
) {
  model.dispatch(Action.ResetEvent)
  when (this) {
    is Event.HandleItemClicked -> onItemClicked(foodItemUiModel)
    else -> {}
  }
}

/**
 * Dispatches the date first and then the meal time. Inside the lambda, the parameter named day is
 * the day of the month and shadows the TimeOfDay argument; the dispatch after the lambda uses the
 * TimeOfDay.
 */
private fun Date.selectDateAndMealTime(
  model: MealDetailsViewModel,
  day: TimeOfDay,
) {
  this.toYearMonthDay { year, month, day ->
    model.dispatch(Action.SelectDate(year, month, day))
  }
  model.dispatch(Action.SelectMealTimeTod(day))
}

/**
 * Analytics is recorded before the Track or Update action is dispatched, and both actions are
 * given false. The meal time sent to analytics is null when the meal time slice has no value.
 */
private fun FoodItemUiModel.trackOrUpdate(
  analytics: MealDetailsAnalytics,
  selectedMealTimeState: Async<SelectedMealTimeNew>,
  model: MealDetailsViewModel,
  day: TimeOfDay,
) {
  if (isTrackedItem) {
    analytics.trackMealUpdateAction(
      this,
      selectedMealTimeState.invoke()?.timeOfDay,
      isMealTimeChanged(day, selectedMealTimeState)
    )
    model.dispatch(Action.Update(false))
  } else {
    analytics.trackMealTrackedAction(this, selectedMealTimeState.invoke()?.timeOfDay)
    model.dispatch(Action.Track(false))
  }
}

/**
 * Compares the time of day the screen was opened with against the view model's current choice. If
 * the slice has no value, the comparison is against null, so the result is true.
 */
private fun isMealTimeChanged(
  day: TimeOfDay,
  selectedMealTimeState: Async<SelectedMealTimeNew>
): Boolean {
  return day != selectedMealTimeState.invoke()?.timeOfDay
}

/**
 * Returns the lowercased meal time name, such as the name from toMealTime, or an empty string when
 * the slice has no value.
 */
private fun getSelectedMealTime(selectedMealTimeState: Async<SelectedMealTimeNew>): String {
  return selectedMealTimeState.invoke()?.timeOfDay?.toMealTime()?.name?.lowercase() ?: ""
}

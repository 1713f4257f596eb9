/*
 * Turns a food-item selection into tracking. The class is a (FoodItemUiModel) -> Unit holder that
 * stores screen state and forwards all of it, plus the chosen item, to clickedOnFoodItem. The
 * same-named composable builds a remembered three-argument lambda instead. In the PlateIQ flow
 * that lambda dispatches Action.PlateIQAdd and dismisses the sheet; otherwise it calls
 * onTrackAction, tagged as a food-tab conversion. The lambda is rebuilt only when one of its seven
 * parameters changes, since all seven are remember keys.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import android.content.Context
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodType
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.UpdateTimeOfDay
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SearchAction
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SelectedTab
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.model.search.SearchAnalytic
import java.util.Date

/**
 * Plain values such as selectedTimeOfDay and isPlateIQFlow are fixed at construction. The State
 * holders are passed on as holders, so clickedOnFoodItem gets the holder and not a snapshot of its
 * value.
 */
internal class FoodItemClickAction(
    private val focusManager: FocusManager,
    private val foodContent: FoodContent,
    private val isBottomSheetDismissedState: MutableState<Boolean>,
    private val foodItemTypeState: MutableState<FoodType>,
    private val context: Context,
    private val updateTimeOfDayState: State<UpdateTimeOfDay>,
    private val selectedTimeOfDay: TimeOfDay,
    private val isPlateIQFlow: Boolean,
    private val viewModel: TrackingViewModel,
    private val searchQuery: TextFieldState,
    private val searchAnalytics: List<SearchAnalytic>,
    private val analyticsSessionState: MutableState<AnalyticsSession<AnalyticsSession.Type.Search.Event>?>,
    private val editedRecipeState: MutableState<Recipe?>,
    private val originRecipeItemState: MutableState<FoodItemUiModel?>,
    private val analytics: Analytics
) : (FoodItemUiModel) -> Unit {
    /**
     * The selected item is the only per-call input. At this call, updateTimeOfDayState is passed
     * as updateTimeOfDay and isPlateIQFlow as isPlateIqFlow.
     */
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        clickedOnFoodItem(
            focusManager = focusManager,
            foodContent = foodContent,
            isBottomSheetDismissedState = isBottomSheetDismissedState,
            foodItemTypeState = foodItemTypeState,
            context = context,
            updateTimeOfDay = updateTimeOfDayState,
            selectedTimeOfDay = selectedTimeOfDay,
            isPlateIqFlow = isPlateIQFlow,
            viewModel = viewModel,
            searchQuery = searchQuery,
            searchAnalytics = searchAnalytics,
            analyticsSessionState = analyticsSessionState,
            editedRecipeState = editedRecipeState,
            originRecipeItemState = originRecipeItemState,
            analytics = analytics,
            foodItemUiModel = foodItemUiModel
        )
    }
}

/**
 * Composable lambda for food item click/tracking action.
 *
 * @param isPlateIQFlow Whether this is a PlateIQ flow
 * @param viewModel The TrackingViewModel instance
 * @param isBottomSheetDismissed MutableState for bottom sheet dismissal
 * @param searchQuery Current search query
 * @param searchAnalytics Search analytics configuration
 * @param analyticsSession MutableState for analytics session
 * @param editedRecipe MutableState for edited recipe
 * @return A composable lambda that tracks food item selection
 */
@Composable
internal fun FoodItemClickAction(
    isPlateIQFlow: Boolean,
    viewModel: TrackingViewModel,
    isBottomSheetDismissed: MutableState<Boolean>,
    searchQuery: androidx.compose.foundation.text.input.TextFieldState,
    searchAnalytics: List<com.belvarex.foundation.model.search.SearchAnalytic>?,
    analyticsSession: MutableState<
        com.belvarex.analytics.AnalyticsSession<
            com.belvarex.analytics.AnalyticsSession.Type.Search.Event,
        >,
    >,
    editedRecipe: MutableState<Recipe?>,
): (FoodItemUiModel, Date, TimeOfDay) -> Unit =
    remember(
        isPlateIQFlow,
        viewModel,
        isBottomSheetDismissed,
        searchQuery,
        searchAnalytics,
        analyticsSession,
        editedRecipe,
    ) {
        { foodItemModel, _, selectedTimeOfDay ->
            if (isPlateIQFlow) {
                // PlateIQ selections skip onTrackAction, so no search conversion is reported for
                // them. The Date argument is ignored on both branches.
                viewModel.dispatch(Action.PlateIQAdd(foodItemModel))
                isBottomSheetDismissed.value = true
            } else {
                // A null searchAnalytics becomes an empty list here. The time of day comes from
                // the lambda argument rather than from the screen, so the caller chooses it for
                // each selection.
                onTrackAction(
                    viewModel = viewModel,
                    searchQuery = searchQuery,
                    searchAnalytics = searchAnalytics.orEmpty(),
                    analyticsSessionState = analyticsSession,
                    editedRecipeState = editedRecipe,
                    isBottomSheetDismissedState = isBottomSheetDismissed,
                    foodItem = foodItemModel,
                    searchAction = SearchAction.CONVERSION,
                    selectedTab = SelectedTab.FOOD_TAB,
                    timeOfDay = selectedTimeOfDay,
                )
            }
        }
    }

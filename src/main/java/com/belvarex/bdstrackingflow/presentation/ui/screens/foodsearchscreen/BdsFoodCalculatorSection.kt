/*
 * Renders the food calculator bottom-sheet content as a composable object and wires two callbacks
 * into it. Exiting goes through CloseCalculatorAction. Creating a food goes through
 * FoodItemClickAction, which receives the same screen state this class was built with. The
 * constructor only stores references. The MutableState, State and TextFieldState holders are
 * shared with the caller, so any writes the callbacks make are seen by whoever reads those
 * holders.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import android.content.Context
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food.BDSFoodCalculatorContent
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodType
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.UpdateTimeOfDay
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.model.search.SearchAnalytic
import kotlin.jvm.internal.Ref

internal class BdsFoodCalculatorSection(
    private val shouldOpenCalculatorInternal: Ref.ObjectRef<MutableState<Boolean>>,
    private val isBottomSheetDismissedState: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val foodContent: FoodContent,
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
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both action objects are built again on every recomposition. They hold no state of their
        // own, only the references passed through.
        BDSFoodCalculatorContent(
            onExitClicked = CloseCalculatorAction(shouldOpenCalculatorInternal, isBottomSheetDismissedState),
            onFoodCreated = FoodItemClickAction(
                focusManager = focusManager,
                foodContent = foodContent,
                isBottomSheetDismissedState = isBottomSheetDismissedState,
                foodItemTypeState = foodItemTypeState,
                context = context,
                updateTimeOfDayState = updateTimeOfDayState,
                selectedTimeOfDay = selectedTimeOfDay,
                isPlateIQFlow = isPlateIQFlow,
                viewModel = viewModel,
                searchQuery = searchQuery,
                searchAnalytics = searchAnalytics,
                analyticsSessionState = analyticsSessionState,
                editedRecipeState = editedRecipeState,
                originRecipeItemState = originRecipeItemState,
                analytics = analytics
            )
        )
    }
}

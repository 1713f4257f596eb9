/*
 * Handles a tap on a food item: it runs clickedOnFoodItem with all captured dependencies and the
 * tapped item, then records the tap through FoodRecentsAnalytics. Implementing Function1 lets an
 * instance be passed wherever a (FoodItemUiModel) -> Unit callback is expected. The mutable state
 * holders are shared with the caller, so any write made to them during the click is seen by the
 * rest of the screen.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import android.content.Context
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.e2etrackingflow.analytics.FoodRecentsAnalytics
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodType
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.UpdateTimeOfDay
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.model.search.SearchAnalytic

internal class FoodItemClickHandler(
    private val analytics: Analytics,
    private val focusManager: FocusManager,
    private val foodContent: FoodContent,
    private val isBottomSheetDismissed: MutableState<Boolean>,
    private val foodItemType: MutableState<FoodType>,
    private val context: Context,
    private val updateTimeOfDay: State<UpdateTimeOfDay>,
    private val selectedTimeOfDay: TimeOfDay,
    private val isPlateIQFlow: Boolean,
    private val viewModel: TrackingViewModel,
    private val searchQuery: TextFieldState,
    private val searchAnalytics: List<SearchAnalytic>,
    private val analyticsSession: MutableState<AnalyticsSession<AnalyticsSession.Type.Search.Event>?>,
    private val editedRecipe: MutableState<Recipe?>,
    private val originRecipeItem: MutableState<FoodItemUiModel?>
) : Function1<FoodItemUiModel, Unit> {
    /**
     * The click logic runs before tracking, so if clickedOnFoodItem throws, the tap is never
     * tracked.
     */
    override fun invoke(it: FoodItemUiModel) {
        clickedOnFoodItem(
            focusManager,
            foodContent,
            isBottomSheetDismissed,
            foodItemType,
            context,
            updateTimeOfDay,
            selectedTimeOfDay,
            isPlateIQFlow,
            viewModel,
            searchQuery,
            searchAnalytics,
            analyticsSession,
            editedRecipe,
            originRecipeItem,
            analytics,
            it
        )

        // The id is sent as text, and a null sourceType becomes an empty string instead of
        // skipping the event. For example, id 42 with no source type sends id "42" and an empty
        // type.
        FoodRecentsAnalytics.trackOnFoodItemTapped(
            analytics = analytics,
            id = it.id.toString(),
            type = it.sourceType?.name.orEmpty()
        )
    }
}

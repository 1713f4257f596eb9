/*
 * Wraps the food calculator content in an analytics screen scope named by the food calculator
 * screen-name constant, and passes every held dependency to FoodCalculatorContent unchanged. The
 * constructor captures shared Compose state holders (dismissal flag, food type, edited recipe,
 * origin item, search analytics session), so the content reads and writes the same instances as
 * the caller. Invoking the object is the only entry point, and it must happen during composition.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import android.content.Context
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.screen
import com.belvarex.e2etrackingflow.analytics.TrackingFlowAnalyticsConstants
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodType
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.UpdateTimeOfDay
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.model.search.SearchAnalytic
import kotlin.jvm.internal.Ref

internal class FoodCalculatorScreen(
    private val analytics: Analytics,
    private val shouldOpenCalculatorInternal: Ref.ObjectRef<MutableState<Boolean>?>,
    private val isBottomSheetDismissed: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val foodContent: FoodContent,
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
    private val originRecipeItem: MutableState<FoodItemUiModel?>,
) {
    /**
     * Because it is Composable, it can only be called from composition, and the operator form lets
     * callers write the instance name followed by parentheses.
     */
    @Composable
    operator fun invoke() {
        analytics.screen(ScreenName(TrackingFlowAnalyticsConstants.FoodCalculator.SCREEN_NAME)) {
            // The arguments are positional, so their order must match FoodCalculatorContent's
            // parameter list. Here analytics comes last even though it is first in the
            // constructor.
            FoodCalculatorContent(
                shouldOpenCalculatorInternal,
                isBottomSheetDismissed,
                focusManager,
                foodContent,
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
            )
        }
    }
}

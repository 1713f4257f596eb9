/*
 * Renders the meal details screen as a navigation destination. The sheet content runs inside the
 * analytics screen block, keyed by the meal details screen name. All inputs are fixed when the
 * object is built. showMealTimeDateSelector is the exception: it is passed as State, so the sheet
 * reads its current value when composing. Each composition builds a new MealDetailsSheetContent
 * and invokes it at once, so this class keeps nothing between compositions.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.screen
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.meal.analytics.MealDetailsAnalytics
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

internal class MealDetailsScreenContent(
    private val analytics: Analytics,
    private val onCloseIconClicked: (() -> Unit)?,
    private val modifier: Modifier,
    private val foodItem: FoodItemUiModel,
    private val isMyFood: Boolean,
    private val hasRemoveButton: Boolean,
    private val selectedTimeOfDay: TimeOfDay,
    private val selectedDate: Date,
    private val viewModel: MealDetailsViewModel,
    private val onTrackClicked: (FoodItemUiModel, Date, TimeOfDay) -> Unit,
    private val onDeleteDone: (FoodItemUiModel) -> Unit,
    private val onRemovedItemDone: () -> Unit,
    private val showMealTimeDateSelector: State<Boolean>,
    private val navController: NavHostController
) {
    /**
     * The scope and entry match the shape of a navigation destination's content. The screen itself
     * draws only on the constructor values.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Everything the sheet draws is wrapped in this block, so the screen name applies to the
        // whole sheet.
        screen(analytics, MealDetailsAnalytics.screenName) {
            MealDetailsSheetContent(
                onCloseIconClicked = onCloseIconClicked,
                modifier = modifier,
                // data
                foodItem = foodItem,
                isMyFood = isMyFood,
                hasRemoveButton = hasRemoveButton,
                selectedTimeOfDay = selectedTimeOfDay,
                selectedDate = selectedDate,
                viewModel = viewModel,
                // handle events from the viewmodel
                onTrackClicked = onTrackClicked,
                onDeleteDone = onDeleteDone,
                onRemovedItemDone = onRemovedItemDone,
                showMealTimeDateSelector = showMealTimeDateSelector,
                navController = navController
            )()
        }
    }
}

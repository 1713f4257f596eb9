/*
 * Implements the food-item click callback as a function object. The constructor captures the
 * analytics, sheet, scaffold, date, meal-time and recipe-edit state, and each call forwards all of
 * it, plus the clicked item, to clickedOnFoodItem. It holds the MutableState and State holders
 * themselves, not their values, so reads and writes reach the shared state.
 */
package com.belvarex.food.myfood.presentation.ui

import android.content.Context
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.details.food.presentation.SelectedMealTime
import com.belvarex.food.myfood.analytics.MyFoodAnalytics
import com.belvarex.food.myfood.presentation.MyFoodViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.LocalDate

internal class FoodItemClickHandler(
    private val analytics: MyFoodAnalytics,
    private val foodContent: FoodContent,
    private val scope: CoroutineScope,
    private val isBottomSheetDismissed: MutableState<Boolean>,
    private val selectedDate: State<LocalDate>,
    private val currentMealTime: SelectedMealTime,
    private val myFoodViewModel: MyFoodViewModel,
    private val context: Context,
    private val originRecipeItem: MutableState<FoodItemUiModel?>,
    private val editedRecipe: MutableState<Recipe?>,
    private val recipeSaved: MutableState<Boolean>,
    private val scaffoldState: BottomSheetScaffoldState,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        // Arguments follow clickedOnFoodItem's parameter order, with the clicked item last.
        // isBottomSheetDismissed and recipeSaved are both MutableState<Boolean>, so swapping them
        // would still compile but exchange their roles.
        clickedOnFoodItem(
            analytics,
            foodContent,
            scope,
            isBottomSheetDismissed,
            selectedDate,
            currentMealTime,
            myFoodViewModel,
            context,
            originRecipeItem,
            editedRecipe,
            recipeSaved,
            scaffoldState,
            foodItemUiModel
        )
    }
}

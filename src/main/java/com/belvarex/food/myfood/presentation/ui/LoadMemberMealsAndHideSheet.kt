/*
 * Builds a food-item callback that hides the sheet first and then dispatches LoadMemberMeals to
 * MyFoodViewModel.
 */
package com.belvarex.food.myfood.presentation.ui

import android.content.Context
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.myfood.presentation.Action
import com.belvarex.food.myfood.presentation.MyFoodViewModel

/**
 * The item passed in is ignored; the dispatched action always carries the given context, 0, an
 * empty string and true.
 */
internal fun onMealSelected(foodContent: FoodContent, myFoodViewModel: MyFoodViewModel, context: Context): (FoodItemUiModel) -> Unit =
    {
        foodContent.hideSheet()
        myFoodViewModel.dispatch(Action.LoadMemberMeals(context, 0, "", true))
    }

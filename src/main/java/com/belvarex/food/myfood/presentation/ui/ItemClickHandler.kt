/*
 * Handles a tap on a food item by hiding the food content's sheet and then asking the My Food view
 * model to load member recipes.
 */
package com.belvarex.food.myfood.presentation.ui

import android.content.Context
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.myfood.presentation.Action
import com.belvarex.food.myfood.presentation.MyFoodViewModel
import kotlin.jvm.functions.Function1

internal class ItemClickHandler(
    private val foodContent: FoodContent,
    private val myFoodViewModel: MyFoodViewModel,
    private val context: Context
) : Function1<FoodItemUiModel, Unit> {
    override fun invoke(it: FoodItemUiModel) {
        foodContent.hideSheet()
        // The item passed in is never read, and the same fixed arguments are sent on every tap, so
        // the load is the same whichever item was tapped.
        myFoodViewModel.dispatch(Action.LoadMemberRecipes(context, 0, "", true))
    }

}

/*
 * Adapts the sheet-hiding routine to the shape of a food-item callback, so it can fill a slot that
 * supplies a tapped item.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

/** Hides the bottom sheet with default arguments; the passed food item is not used. */
internal class HideBottomSheetOnItem(
    private val foodContent: FoodContent,
    private val onFinish: (Boolean, Date?, TimeOfDay?) -> Unit,
    private val editedRecipe: MutableState<Recipe?>,
) : (FoodItemUiModel) -> Unit {
    /**
     * The recipe is read from the state on each call, not at construction, so a recipe stored
     * after this object was built is the one passed on.
     */
    override fun invoke(it: FoodItemUiModel) =
        hideBottomSheet(foodContent, onFinish, editedRecipe.value)
}

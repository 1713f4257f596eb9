/*
 * Adapts the sheet-hiding routine to the shape of a food-item tap callback, so it can fill a slot
 * that supplies the tapped item.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

/** Hides the bottom sheet with default arguments; the passed food item is not used. */
internal class HideBottomSheetOnTap(
    private val foodContent: FoodContent,
    private val onFinish: (Boolean, Date?, TimeOfDay?) -> Unit,
    private val editedRecipe: MutableState<Recipe?>,
) : (FoodItemUiModel) -> Unit {
    /**
     * The recipe state is read when the tap happens, not when this object is built, so later
     * changes to the edited recipe are still passed on.
     */
    override fun invoke(it: FoodItemUiModel) =
        hideBottomSheet(foodContent, onFinish, editedRecipe.value)
}

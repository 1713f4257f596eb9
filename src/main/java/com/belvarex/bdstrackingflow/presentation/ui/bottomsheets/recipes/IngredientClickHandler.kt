/*
 * Forwards an ingredient click to the supplied callback only while the shared edit-mode state is
 * true. When that state is false, the click is dropped without any effect.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class IngredientClickHandler(private val onItemClicked: (FoodItemUiModel) -> Unit,
                     private val isInEditMode: MutableState<Boolean>) : (FoodItemUiModel) -> Unit {

    override fun invoke(it: FoodItemUiModel) {
        if (isInEditMode.value) onItemClicked.invoke(it)
    }
}

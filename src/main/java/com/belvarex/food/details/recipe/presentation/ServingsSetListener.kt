/*
 * Forwards the servings count picked in the dialog to the details view model, as a SelectServings
 * action with the Float unchanged.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.common.dialog.ServingsPickerDialog

internal class ServingsSetListener(
    private val activity: RecipeDetailsActivity
) : ServingsPickerDialog.OnDialogSetListener {

    override fun onDialogSet(servingCount: Float) {
        activity.viewModel.dispatch(Action.SelectServings(servingCount))
    }
}

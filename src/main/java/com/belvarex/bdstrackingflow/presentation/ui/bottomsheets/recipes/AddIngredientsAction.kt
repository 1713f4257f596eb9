/*
 * Wraps an add-ingredients callback so that each call first records an analytics event and then
 * runs the supplied callback.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics

internal class AddIngredientsAction(
    private val analytics: RecipeDetailsAnalytics,
    private val onAddClicked: () -> Unit
) : () -> Unit {

    public override fun invoke() {
        analytics.trackAddIngredientsClickedAction()
        onAddClicked.invoke()
    }
}

/*
 * Back-press callback, enabled from construction, that ends the screen through the activity's
 * onFinish.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.activity.OnBackPressedCallback

internal class FinishOnBackPressedCallback(
    private val activity: E2ERecipeDetailsActivity,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.onFinish()
    }
}

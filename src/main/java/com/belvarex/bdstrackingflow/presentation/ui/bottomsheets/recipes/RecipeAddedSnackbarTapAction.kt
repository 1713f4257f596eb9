/*
 * Snackbar tap handler that logs the tap, then runs the action of whichever toast data is current
 * at tap time. If that toast has no action, only the analytics event fires.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.MutableState
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics

internal class RecipeAddedSnackbarTapAction(
    private val analytics: RecipeDetailsAnalytics,
    private val toastDataState: MutableState<ToastData>
) : () -> Unit {
    override fun invoke() {
        analytics.trackRecipeAddedSnackbarTapAction()
        toastDataState.value.onToastActionClicked?.invoke()
    }
}

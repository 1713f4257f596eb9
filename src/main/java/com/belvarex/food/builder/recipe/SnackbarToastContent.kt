/*
 * Composable snackbar content that draws a design-system Toast. The Toast uses the snackbar's
 * message and action label, with the style taken from the supplied toast type.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.belvarex.designsystem.alerts.toast.Toast
import com.belvarex.designsystem.alerts.toast.ToastData

internal class SnackbarToastContent(
    private val toastData: ToastData,
    private val shouldShowToast: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(data: SnackbarData) {
        // When the shared flag is false, nothing is drawn, even though the snackbar host still
        // passes in this data.
        if (shouldShowToast.value) Toast(
            message = data.message,
            actionLabel = data.actionLabel,
            toastType = toastData.toastType,
        )
    }
}

/*
 * Snackbar content that draws a design-system Toast from the snackbar's message and action label,
 * using the type from the given toast data. It appears only while the shared toast flag is on, and
 * its action undoes the selected food item.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.belvarex.designsystem.alerts.toast.Toast
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class SnackbarToastContent(
    private val toastData: ToastData?,
    private val shouldShowToast: MutableState<Boolean>,
    private val undoButtonClicked: (FoodItemUiModel) -> Unit,
    private val selectedFoodItem: MutableState<FoodItemUiModel?>,
) {
    @Composable
    operator fun invoke(data: SnackbarData) {
        // Nothing is drawn when the flag is off or no toast data was given, even if the snackbar
        // host is showing data.
        if (shouldShowToast.value && toastData != null) {
            Toast(
                data.message,
                data.actionLabel,
                remember(undoButtonClicked) {
                    {
                        // If no item is selected, the tap does nothing and the toast flag stays
                        // on.
                        selectedFoodItem.value?.let {
                            undoButtonClicked(it)
                            shouldShowToast.value = false
                        }
                    }
                },
                toastData.toastType,
            )
        }
    }
}

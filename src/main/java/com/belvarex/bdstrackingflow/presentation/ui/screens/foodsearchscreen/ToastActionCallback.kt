package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.designsystem.alerts.toast.ToastData

/**
 * Lambda class for toast action callback.
 * Handles null case safely (if onToastActionClicked is null, does nothing).
 */
internal class ToastActionCallback(
    private val data: ToastData
) : () -> Unit {
    override fun invoke() {
        // A null action callback makes invoking this a no-op rather than throwing.
        data.onToastActionClicked?.invoke()
    }
}

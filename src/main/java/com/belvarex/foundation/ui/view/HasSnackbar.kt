package com.belvarex.foundation.ui.view

import android.view.ViewGroup
import com.belvarex.designsystem.alerts.toast.ToastData

/**
 * Implemented by hosts that can show snackbars built from ToastData.
 */
interface HasSnackbar {
    /**
     * Displays a snackbar for the given toast data.
     */
    fun showSnackbar(toastData: ToastData)

    fun setupSnackbar(rootView: ViewGroup?)
}

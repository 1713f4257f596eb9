package com.belvarex.weight.weightreflection.ui.compose

import com.belvarex.designsystem.alerts.toast.ToastData

/**
 * Process-wide holder for a single toast that is waiting to be shown; a newer call to showToast
 * replaces an older one that has not been read yet.
 */
object ToastManager {
  private var pendingToastData: ToastData? = null

  fun showToast(toastData: ToastData) {
    pendingToastData = toastData
  }

  /**
   * Returns null if nothing is waiting.
   */
  fun getPendingToastData(): ToastData? =
    pendingToastData?.also {
      // Reset the toast data so it can only be used once
      pendingToastData = null
    }
}

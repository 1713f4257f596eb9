/*
 * Forwards a toast action click to the toast data's onToastActionClicked callback. It does nothing
 * when that callback is null.
 */
package com.belvarex.plateiq.ui.compose

import com.belvarex.designsystem.alerts.toast.ToastData
import kotlin.jvm.internal.Lambda

internal class ToastActionClick(
    private val toastData: ToastData
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val onToastActionClicked = toastData.onToastActionClicked
        if (onToastActionClicked != null) {
            onToastActionClicked.invoke()
        }
    }
}

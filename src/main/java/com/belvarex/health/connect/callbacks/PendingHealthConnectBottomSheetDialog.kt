/*
 * Wraps a ready bottom sheet as a pending message. show wires the sheet's cancel and dismiss
 * listeners to the callback before displaying it, and each listener reports which way the sheet
 * closed as a Result.
 */
package com.belvarex.health.connect.callbacks

import androidx.activity.ComponentActivity
import com.belvarex.common.popup.AnimatedBottomSheetDialog
import com.belvarex.coop.PendingMessage

data class PendingHealthConnectBottomSheetDialog(
    val dialog: AnimatedBottomSheetDialog,
) : PendingMessage<AnimatedBottomSheetDialog, PendingHealthConnectBottomSheetDialog.Result>() {

    override val defaultPriority: Priority = Priority.FIVE

    override val isBoundToWindow: Boolean = false

    override fun show(
        screen: ComponentActivity,
        callback: Callback<Result>
    ): AnimatedBottomSheetDialog =
        dialog.apply {
            // The listeners are set before show() so that a close happening right away still
            // reaches the callback.
            setOnCancelListener {
                callback.onDismiss(screen, Result.CANCELED)
            }
            setOnDismissListener {
                callback.onDismiss(screen, Result.DISMISSED)
            }
            show()
        }

    override fun cancel(message: AnimatedBottomSheetDialog) {
        message.cancel()
    }

    enum class Result {
        DISMISSED,
        CANCELED,
    }
}

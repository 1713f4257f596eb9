/*
 * Wraps a Material transient bottom bar as a pending message that can be queued and shown on a
 * screen. show attaches a callback that reports when the bar appears and converts its dismiss
 * event code into a result, then shows the bar. cancel dismisses the bar.
 */
package com.belvarex.myday.foodstreaks.ui

import androidx.activity.ComponentActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.belvarex.coop.PendingMessage
import com.belvarex.coop.PendingSnackbar

class PendingTransientBottomBar<T : BaseTransientBottomBar<T>>(private val bottomBar: BaseTransientBottomBar<T>) :
    PendingMessage<BaseTransientBottomBar<T>, PendingSnackbar.Result>() {

    override val defaultPriority: Priority = PendingSnackbar.DEFAULT_PRIORITY

    override val isBoundToWindow = true

    override fun show(
        screen: ComponentActivity,
        callback: Callback<PendingSnackbar.Result>
    ): BaseTransientBottomBar<T> {
        // The callback is added before show() so the shown event can't be missed; each show call
        // adds another callback to the same bar.
        bottomBar.addCallback(object : BaseTransientBottomBar.BaseCallback<T>() {
            override fun onShown(transientBottomBar: T) {
                callback.onShow(screen)
            }

            override fun onDismissed(transientBottomBar: T, event: Int) {
                // Unrecognised event codes map to UNDEFINED instead of failing.
                val result: PendingSnackbar.Result = when (event) {
                    BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION -> PendingSnackbar.Result.ACTION
                    BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE -> PendingSnackbar.Result.CONSECUTIVE
                    BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL -> PendingSnackbar.Result.MANUAL
                    BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT -> PendingSnackbar.Result.TIMEOUT
                    BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE -> PendingSnackbar.Result.SWIPE
                    else -> PendingSnackbar.Result.UNDEFINED
                }
                callback.onDismiss(screen, result)
            }
        })
        bottomBar.show()
        // Returns the wrapped bar itself, the object cancel later receives to dismiss.
        return bottomBar
    }

    override fun cancel(message: BaseTransientBottomBar<T>) {
        message.dismiss()
    }

}

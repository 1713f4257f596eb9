/*
 * Adapts an in-app message to the PendingMessage flow: subclasses create, show and dismiss a
 * message object of type M on an activity, and the final show and cancel overrides drive those
 * hooks in order and report to the callback.
 */
package com.belvarex.notifications.inapp.model

import androidx.activity.ComponentActivity
import com.belvarex.coop.PendingMessage

abstract class WWMessage<T, M>(val inAppMessage: InAppMessage<T>) :
    PendingMessage<M, Unit>() {

    override val defaultPriority: PendingMessage.Priority = PendingMessage.Priority.MAX

    override val isBoundToWindow: Boolean = true

    abstract fun createMessage(screen: ComponentActivity, dismissCallback: (M) -> Unit): M

    abstract fun show(screen: ComponentActivity, message: M)

    abstract fun dismiss(screen: ComponentActivity? = null, message: M)

    protected final override fun show(
        screen: ComponentActivity,
        callback: Callback<Unit>
    ): M {
        // The dismiss callback handed to the subclass first dismisses the message, then reports
        // dismissal for the same screen.
        val message: M = createMessage(screen) {
            dismiss(screen, it)
            callback.onDismiss(screen, Unit)
        }
        show(screen, message)
        // onShow is reported only after the subclass has shown the message.
        callback.onShow(screen)
        return message
    }

    protected final override fun cancel(message: M) {
        // Cancel has no screen, so dismiss receives null and the callback is not told.
        dismiss(message = message)
    }
}

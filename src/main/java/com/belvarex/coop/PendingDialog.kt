package com.belvarex.coop

import android.content.Context
import android.content.DialogInterface
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.belvarex.idorresource.IdOrResource

/**
 * An alert dialog queued like the other pending messages (in no file; written from its callers,
 * meal planning's screens): a message, and a title, buttons and cancelability set on its [Builder].
 * Its result is the button that closed it.
 */
class PendingDialog(
    private val message: IdOrResource.CharSequence<*>,
    private val configure: Builder.() -> Unit
) : PendingMessage<AlertDialog, PendingDialog.Result>() {

    constructor(@StringRes messageId: Int, configure: Builder.() -> Unit) :
        this(IdOrResource.CharSequence.Singular(messageId), configure)

    constructor(message: CharSequence, configure: Builder.() -> Unit) :
        this(IdOrResource.CharSequence(message), configure)

    override val defaultPriority: Priority
        get() = Priority.SEVEN

    override val isBoundToWindow: Boolean
        get() = true

    override fun show(screen: ComponentActivity, callback: Callback<Result>): AlertDialog {
        val builder = Builder(screen).apply {
            alert.setMessage(message.get(screen))
            configure()
        }
        val dialog = builder.alert.create()
        dialog.setOnShowListener { callback.onShow(screen) }
        dialog.setOnDismissListener { callback.onDismiss(screen, builder.result) }
        dialog.show()
        return dialog
    }

    override fun cancel(message: AlertDialog) = message.dismiss()

    enum class Result {
        POSITIVE,
        NEGATIVE,
        DISMISSED
    }

    class Builder internal constructor(private val context: Context) {
        internal val alert = AlertDialog.Builder(context)
        internal var result = Result.DISMISSED

        fun setTitle(@StringRes titleId: Int) = apply { alert.setTitle(titleId) }

        fun setMessage(@StringRes messageId: Int) = apply { alert.setMessage(messageId) }

        fun setCancelable(cancelable: Boolean) = apply { alert.setCancelable(cancelable) }

        fun setPositiveButton(action: PendingMessageAction) = apply {
            alert.setPositiveButton(action.text.get(context)) { dialog, which -> click(dialog, which, action, Result.POSITIVE) }
        }

        fun setNegativeButton(action: PendingMessageAction) = apply {
            alert.setNegativeButton(action.text.get(context)) { dialog, which -> click(dialog, which, action, Result.NEGATIVE) }
        }

        private fun click(dialog: DialogInterface, which: Int, action: PendingMessageAction, result: Result) {
            this.result = result
            (dialog as AlertDialog).getButton(which)?.let(action.clickListener)
        }
    }
}

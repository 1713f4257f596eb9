/*
 * Declares callback interfaces that hand the PrismDialog itself to the caller instead of a plain
 * DialogInterface. PrismDialog adapts the cancel, dismiss and key callbacks onto the platform
 * listeners, and the builder stores the click, checkbox, cancel, dismiss and key callbacks until
 * create.
 */
package us.zoom.prism.dialog

import android.content.DialogInterface
import android.view.KeyEvent

interface DialogListeners : DialogInterface {
    fun interface CancelListener {
        fun onCancel(dialog: PrismDialog)
    }

    fun interface DismissListener {
        fun onDismiss(dialog: PrismDialog)
    }

    fun interface KeyListener {
        fun onKey(
            dialog: PrismDialog,
            keyCode: Int,
            event: KeyEvent
        ): Boolean
    }

    fun interface ShowListener {
        fun onShow(dialog: PrismDialog)
    }

    fun interface ClickListener {
        fun onClick(dialog: PrismDialog, which: Int)
    }

    fun interface CheckboxClickListener {
        fun onCheckboxClick(dialog: PrismDialog, which: Int, isChecked: Boolean)
    }
}

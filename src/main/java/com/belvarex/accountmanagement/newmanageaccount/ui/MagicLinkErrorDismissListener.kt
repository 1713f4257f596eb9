/*
 * Dialog button callback that dismisses its dialog and ignores the button index, behaving exactly
 * like the cancellation listener.
 */
package com.belvarex.accountmanagement.newmanageaccount.ui

import android.content.DialogInterface

internal object MagicLinkErrorDismissListener : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/*
 * Dialog button callback that just dismisses the clicked dialog, ignoring which button fired.
 */
package com.belvarex.accountmanagement.newmanageaccount.ui

import android.content.DialogInterface

internal object CancellationDismissListener : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

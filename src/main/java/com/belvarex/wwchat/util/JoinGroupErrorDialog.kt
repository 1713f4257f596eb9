package com.belvarex.wwchat.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.belvarex.wwchat.R

/**
 * The error shown when joining a group fails: retry or cancel. Made and shown at once.
 */
class JoinGroupErrorDialog(
    context: Context,
    onPositiveClicked: () -> Unit,
    onNegativeClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    init {
        var clicked = false
        AlertDialog.Builder(context)
            .setMessage(R.string.groups_couldnt_join_group)
            .setPositiveButton(R.string.retry) { _, _ -> clicked = true; onPositiveClicked() }
            .setNegativeButton(R.string.cancel) { _, _ -> clicked = true; onNegativeClicked() }
            .setOnDismissListener { if (!clicked) onDismiss() }
            .show()
    }
}

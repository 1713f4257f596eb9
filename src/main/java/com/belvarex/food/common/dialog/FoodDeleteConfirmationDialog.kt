/*
 * Shows a Material delete-confirmation dialog whose title, body and button labels come from string
 * resources, and reports the user's choice through three callbacks.
 */
package com.belvarex.food.common.dialog

import android.content.Context
import android.content.DialogInterface

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belvarex.food.R

fun Context.showDeleteConfirmationDialog(
        onDismiss: () -> Unit,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
) {
    MaterialAlertDialogBuilder(this, R.style.FoodConfirmationDialog)
            .setTitle(this@showDeleteConfirmationDialog.getString(R.string.confirmation_dialog_title))
            .setMessage(this@showDeleteConfirmationDialog.getString(R.string.confirmation_dialog_body))
            .setOnDismissListener {
                // This runs on every dismissal, including back or outside touches and after either
                // button, because both button handlers dismiss the dialog before calling their own
                // callback.
                onDismiss()
            }.setNegativeButton(this@showDeleteConfirmationDialog.getString(R.string.confirmation_dialog_negative)) { dialog, _ ->
                dialog.dismiss()
                onCancel()
            }
            .setPositiveButton(this@showDeleteConfirmationDialog.getString(R.string.confirmation_dialog_positive)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                onConfirm()
            }
            .show()
}

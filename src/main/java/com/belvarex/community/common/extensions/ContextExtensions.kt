/*
 * Provides context-level helpers: an alert whose dismissal behaviour depends on a flag, and a
 * check for whether the device reports a camera.
 */
package com.belvarex.community.common.extensions

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager

import androidx.appcompat.app.AlertDialog

import com.belvarex.community.R
import com.belvarex.foundation.ui.util.alert as alertUtil

/**
 * When the flag is false, a styled dialog with a single OK button is built and the onDismiss
 * listener is attached to it. When the flag is true, the call delegates to the shared alert
 * utility and does not pass onDismiss.
 */
fun Context.alert(message: CharSequence, canceledOnTouchOutside: Boolean, onDismiss: DialogInterface.OnDismissListener? = null) {
    if (!canceledOnTouchOutside) {
        val dialog: Dialog = AlertDialog.Builder(this, R.style.WWDialogCustom)
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok)) { di, _ -> di.dismiss() }
            .setOnDismissListener(onDismiss)
            .create()
        // This only blocks dismissal by touching outside the dialog. The dialog stays cancelable
        // in other ways, so the dismiss listener can still fire without the OK button being
        // pressed.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    } else if (canceledOnTouchOutside) {
        alertUtil(message = message)
    }
}

fun Context.isCameraAvailable(): Boolean {
    // Returns true if either a front camera or a back camera feature is reported.
    return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) || packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
}

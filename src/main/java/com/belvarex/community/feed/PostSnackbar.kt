/*
 * Builds the post save confirmation as a PendingSnackbar and, when isConnect is true, shows it at
 * once: a plain Material Snackbar when accessibility is enabled, otherwise through the pending
 * queue.
 */
package com.belvarex.community.feed

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.belvarex.community.R
import com.belvarex.coop.PendingSnackbar
import com.belvarex.systemsettings.isAccessibilityEnabled

object PostSnackbar {

    /**
     * The returned snackbar is queued only when isConnect is true and accessibility is off, so in
     * the other cases the caller decides whether to queue it.
     */
    fun showSnackbar(
        isConnect: Boolean,
        view: View
    ): PendingSnackbar {
        val context = view.context
        val snackbarDescription = R.string.connect_allposts_save_confirmation_snackbar_description
        val snackbar = PendingSnackbar(context.getString(snackbarDescription))

        if (isConnect) {
            val isAccessibilityEnabled = context.isAccessibilityEnabled()

            if (isAccessibilityEnabled) {
                Snackbar.make(
                    view,
                    context.getString(snackbarDescription),
                    Snackbar.LENGTH_LONG
                ).show()
            } else if (isAccessibilityEnabled.not()) {
                snackbar.queue()
            }
        }
        return snackbar
    }
}

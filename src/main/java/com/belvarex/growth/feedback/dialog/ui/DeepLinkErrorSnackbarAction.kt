/*
 * Queues a snackbar with the deep link error message, scoped to the given activity, every time
 * this action is invoked.
 */
package com.belvarex.growth.feedback.dialog.ui

import androidx.fragment.app.FragmentActivity
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.growth.R

class DeepLinkErrorSnackbarAction(
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        PendingSnackbar(
            message = R.string.deep_link_error
        ).scope(activity).queue()
    }
}

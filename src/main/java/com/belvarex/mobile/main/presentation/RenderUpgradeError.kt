/*
 * When invoked, queues a deep-link error snackbar scoped to the main activity; it takes no input.
 */
package com.belvarex.mobile.main.presentation

import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.mobile.R

internal class RenderUpgradeError(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        PendingSnackbar(R.string.deep_link_error).scope(activity).queue()
    }
}

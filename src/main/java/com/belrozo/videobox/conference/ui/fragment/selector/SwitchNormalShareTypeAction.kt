/*
 * When invoked with a fragment transaction, adds the target fragment to the chosen view container
 * under the tag ShareViewerSelectorFragment.
 */
package com.belrozo.videobox.conference.ui.fragment.selector

import androidx.fragment.app.Fragment
import us.zoom.proguard.SafeFragmentTransaction
import us.zoom.videomeetings.R

internal class SwitchNormalShareTypeAction(
    private val target: Fragment,
) : Function1<SafeFragmentTransaction, Unit> {

    override fun invoke(transaction: SafeFragmentTransaction) {
        transaction.add(R.id.chosenViewContainer, target, "ShareViewerSelectorFragment")
    }
}

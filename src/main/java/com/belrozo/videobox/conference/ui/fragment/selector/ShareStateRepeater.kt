/*
 * Ties share-viewer state collection to the host fragment's view lifecycle, returning early when
 * there is no view lifecycle owner.
 */
package com.belrozo.videobox.conference.ui.fragment.selector

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import us.zoom.ktx.viewLifecycleOwnerOrNull

internal class ShareStateRepeater(
    private val hostFragment: Fragment,
    private val mainActiveState: Lifecycle.State,
    private val selector: ShareViewerSelectorFragment,
) {

    public suspend fun run() {
        val owner = hostFragment.viewLifecycleOwnerOrNull() ?: return
        val lifecycle = owner.lifecycle ?: return

        // Each entry into this state starts a fresh ShareStateCollection, which rereads the
        // controller. A controller set later is therefore picked up on the next restart.
        lifecycle.repeatOnLifecycle(mainActiveState) {
            ShareStateCollection(selector).collect()
        }
    }
}

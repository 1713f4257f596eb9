/*
 * Ties share-source collection to the host fragment's view lifecycle, returning early when there
 * is no view lifecycle owner.
 */
package com.belrozo.videobox.conference.ui.fragment.selector

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import us.zoom.ktx.viewLifecycleOwnerOrNull

internal class ShareEventRepeater(
    private val hostFragment: Fragment,
    private val mainActiveState: Lifecycle.State,
    private val selector: ShareViewerSelectorFragment,
) {

    public suspend fun run() {
        val owner = hostFragment.viewLifecycleOwnerOrNull() ?: return
        val lifecycle = owner.lifecycle ?: return

        // Collection is cancelled when the lifecycle drops below this state and restarted on
        // re-entry. run() resumes only once the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(mainActiveState) {
            ShareEventCollection(selector).collect()
        }
    }
}

/*
 * Forwards each non-null share viewer state to the fragment's handler and drops null emissions.
 */
package com.belrozo.videobox.conference.ui.fragment.selector

import us.zoom.proguard.ShareViewerState

internal class ShareStateCollector(
    private val fragment: ShareViewerSelectorFragment,
) : kotlinx.coroutines.flow.FlowCollector<ShareViewerState?> {

    override suspend fun emit(value: ShareViewerState?) {
        value?.let(fragment::handleShareViewerState)
    }
}

package com.belrozo.videobox.conference.ui.fragment.selector

import us.zoom.proguard.DisplayShareSource

/**
 * Forwards every display share source emission to the fragment's share viewer controller.
 */
internal class ShareEventCollector(
    private val fragment: ShareViewerSelectorFragment,
) : kotlinx.coroutines.flow.FlowCollector<DisplayShareSource> {

    // Any change of the displayed share source refreshes the share viewer.
    override suspend fun emit(value: DisplayShareSource) {
        // The emitted value is ignored; a missing controller makes the emission a no-op.
        fragment.shareViewerController?.refresh()
    }
}

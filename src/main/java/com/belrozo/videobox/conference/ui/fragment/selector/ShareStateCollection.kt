/*
 * Collects the share viewer controller's state flow, and does nothing when either the controller
 * or its flow is null.
 */
package com.belrozo.videobox.conference.ui.fragment.selector

internal class ShareStateCollection(private val selector: ShareViewerSelectorFragment) {

    public suspend fun collect() {
        val controller = selector.shareViewerController ?: return

        controller.getShareViewerStateFlow()?.collect(ShareStateCollector(selector))
    }
}

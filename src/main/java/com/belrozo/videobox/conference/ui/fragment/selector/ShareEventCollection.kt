/*
 * Collects the share source view model's displayed-source flow, so each emission asks the share
 * viewer controller to refresh.
 */
package com.belrozo.videobox.conference.ui.fragment.selector

internal class ShareEventCollection(private val selector: ShareViewerSelectorFragment) {

    public suspend fun collect() {
        val viewModel = selector.getShareSourceViewModel() ?: return

        viewModel.displayShareSourceFlow.collect(ShareEventCollector(selector))
    }
}

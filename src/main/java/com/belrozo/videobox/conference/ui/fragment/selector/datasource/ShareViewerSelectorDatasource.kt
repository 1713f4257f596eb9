/*
 * Looks up the current share-source selection for the owning activity in ShareSelectorStore and
 * returns its source info, or null, logging the result before it is returned.
 */
package com.belrozo.videobox.conference.ui.fragment.selector.datasource

import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareSelectorStore
import us.zoom.proguard.ShareSourceInfo
import us.zoom.uicommon.datasource.BaseLifecycleDataSource

class ShareViewerSelectorDatasource (
    activity: FragmentActivity
): BaseLifecycleDataSource<FragmentActivity>(activity){

    fun getSelectedNormalShareSourceInfo(): ShareSourceInfo? {
        val selectedInfo = ShareSelectorStore.Companion.getSelection(getOwner())
        val normalSelectedInfo = selectedInfo?.let {
            // Yields null when there is no selection (the share sources here are the normal ones).
            it.getSourceInfo()
        }
        // apply hands back its receiver unchanged, so the log call is only a side effect and the
        // caller still gets the same possibly null info.
        return normalSelectedInfo.apply { Logger2.e(TAG,"[getSelectedNormalShareSourceInfo] info:$this") }
    }

    companion object Companion{
        private const val TAG = "ShareViewerSelectorDatasource"

        const val DEFAULT_INT = 0
    }

}

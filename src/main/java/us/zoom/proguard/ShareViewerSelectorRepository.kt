package us.zoom.proguard

import com.belrozo.videobox.conference.ui.fragment.selector.datasource.ShareViewerSelectorDatasource

/** Reads the share viewer selector's data from its data source. */
class ShareViewerSelectorRepository(private val datasource: ShareViewerSelectorDatasource) {

    fun getSelectedNormalShareSourceInfo(): ShareSourceInfo? = datasource.getSelectedNormalShareSourceInfo()
}

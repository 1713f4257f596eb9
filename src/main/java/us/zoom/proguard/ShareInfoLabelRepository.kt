package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource.ShareInfoLabelDataSource

/**
 * The share info label's texts for the screen's current share: the sharing user while its content
 * arrives and the label may show, the waiting text while it has not arrived yet.
 */
class ShareInfoLabelRepository(private val dataSource: ShareInfoLabelDataSource) {

    fun getShareUserInfoContent(): String? {
        val current = dataSource.getCurrentNormalShareUser() ?: return null
        if (!dataSource.isReceivingShare(current) || !dataSource.canShowShareUserInfoLabel()) return null
        return dataSource.getShareUserInfoContent(current)
    }

    fun getWaitingInfoContent(): String? {
        val current = dataSource.getCurrentNormalShareUser() ?: return null
        if (dataSource.isReceivingShare(current)) return null
        return dataSource.getWaitingInfoContent(current)
    }

    /** The view model outlives its activity: the data source lets the old one go and serves [activity]. */
    fun release(activity: FragmentActivity) {
        dataSource.attach(activity)
    }
}

/*
 * Builds the text and visibility decisions for the present-mode share info label from a share
 * source Item. The string getters find the conference instance from the item's instType, look up
 * the user by userId, and format that user's screen name into a string resource through the host
 * activity. The visibility checks ask the share settings for that instType, or the meeting service
 * found through ServiceLocator. The class keeps no state of its own besides the host held by the
 * base class, so each call is an independent query.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.Logger
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ShareSourceData.Item
import us.zoom.proguard.ShareSourceManager
import us.zoom.uicommon.datasource.BaseLifecycleDataSource
import us.zoom.videomeetings.R

class ShareInfoLabelDataSource(activity: FragmentActivity?) : BaseLifecycleDataSource<FragmentActivity>(
    activity
) {

    companion object {
        private const val TAG: String = "ShareInfoLabelDataSource"
    }

    /**
     * Returns null, after a warning, when the user is not found or the screen name is null or
     * blank (for example "  "). It also returns null when getHost() yields no activity. Otherwise
     * the result is zm_msg_sharing formatted with the name.
     */
    fun getShareUserInfoContent(shareSource: Item): String? {
        val helper = ZmVideoMultiInstHelper.getConfInst(shareSource.instType)
        val shareUserName = helper.getUserById(shareSource.userId)?.screenName
        if (shareUserName.isNullOrBlank()) {
            Logger.warn(TAG, "[getShareUserInfoContent] screen name is null or blank")
            return null
        }
        val result = getHost()?.getString(R.string.zm_msg_sharing, shareUserName)
        Logger.info(TAG, "[getShareUserInfoContent] result:$result")
        return result
    }

    /**
     * Resolves the name the same way as getShareUserInfoContent, with the same null cases, but
     * formats it into zm_msg_waiting_share instead.
     */
    fun getWaitingInfoContent(shareSource: Item): String? {
        val helper = ZmVideoMultiInstHelper.getConfInst(shareSource.instType)
        val shareUserName = helper.getUserById(shareSource.userId)?.screenName
        if (shareUserName.isNullOrBlank()) {
            Logger.warn(TAG, "[getWaitingInfoContent] screen name is null or blank")
            return null
        }
        val result = getHost()?.getString(R.string.zm_msg_waiting_share, shareUserName)
        Logger.info(TAG, "[getWaitingInfoContent] result:$result")
        return result
    }

    /**
     * A null source gives false at once, without reading the share settings. Otherwise the result
     * comes from isShareContentReceived for the source's instType and userId.
     */
    fun isReceivingShare(shareSource: Item?): Boolean {
        if (shareSource == null) {
            Logger.debug(TAG, "[isReceivingShare] share source is null")
            return false
        }
        val settingsInterface = ZmShareMultiInstHelper.getInstance().settingsByInstType
        val result = settingsInterface.isShareContentReceived(
            shareSource.instType,
            shareSource.userId
        )
        Logger.debug(TAG, "[isReceivingShare] result:$result")
        return result
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure. It returns false when the
     * meeting service is absent, when the toolbar is showing, or when the view is in edit mode,
     * and true only when all three checks pass.
     */
    fun canShowShareUserInfoLabel(): Boolean {
        val meetingServiceProvider = ServiceLocator.getInstance().getService(
            IZmMeetingService::class.java
        ) ?: run {
            Logger.debug(TAG, "[canShowShareUserInfoLabel] meetingServiceProvider is null")
            return false
        }
        // getHost() may be null here, and the result is passed on unchecked to both
        // isToolbarShowing and isInEdit.
        val mainConfViewModel = meetingServiceProvider.getMainConfViewModel(getHost())
        if (meetingServiceProvider.isToolbarShowing(mainConfViewModel)) {
            Logger.debug(TAG, "[canShowShareUserInfoLabel] toolbar is shown")
            return false
        }
        if (meetingServiceProvider.isInEdit(mainConfViewModel)) {
            Logger.debug(TAG, "[canShowShareUserInfoLabel] is in edit")
            return false
        }
        Logger.info(TAG, "[canShowShareUserInfoLabel] can show share user label")
        return true
    }

    fun getCurrentNormalShareUser(): Item? {
        // Gives null when getCurrentShareSource yields none. Otherwise it logs and returns the
        // copy() of the current source.
        val result = ShareSourceManager.getCurrentShareSource(getHost())?.copy()
        Logger.info(TAG, "[getCurrentNormalShareUser] result:$result")
        return result
    }
}

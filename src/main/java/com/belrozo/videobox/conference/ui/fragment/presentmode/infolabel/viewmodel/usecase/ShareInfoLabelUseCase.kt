/*
 * Wraps ShareInfoLabelRepository lookups in cold flows that each emit exactly one state object for
 * the info label. No lookup runs until a flow is collected, and every new collection repeats it.
 * hideShareUserInfo emits a null-result state without touching the repository. release forwards
 * the activity to the repository directly, with no flow.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import us.zoom.proguard.Logger
import us.zoom.proguard.ShareInfoLabelRepository
import us.zoom.proguard.ShareUserInfoState
import us.zoom.proguard.WaitingInfoState

class ShareInfoLabelUseCase(private val shareInfoLabelRepository: ShareInfoLabelRepository) {

    companion object {
        private const val TAG: String = "ShareInfoLabelUseCase"
    }

    /**
     * Each collection calls getShareUserInfoContent once. A null result is passed through
     * unchanged inside the emitted ShareUserInfoState.
     */
    fun refreshShareUserInfo(): Flow<ShareUserInfoState> {
        return flow {
            Logger.info(TAG, "[refreshShareUserInfo]")
            val refreshShareUserInfoResult = shareInfoLabelRepository.getShareUserInfoContent()
            emit(
                ShareUserInfoState(result = refreshShareUserInfoResult)
            )
        }
    }

    fun refreshWaitingInfo(): Flow<WaitingInfoState> {
        return flow {
            Logger.info(TAG, "[refreshWaitingInfo]")
            val refreshWaitingInfoResult = shareInfoLabelRepository.getWaitingInfoContent()
            emit(
                WaitingInfoState(result = refreshWaitingInfoResult)
            )
        }
    }

    fun release(activity: FragmentActivity) {
        shareInfoLabelRepository.release(activity)
    }

    /**
     * Emits the same null-result state that refreshShareUserInfo produces when no text is
     * available, so a collector sees hiding and a missing name alike.
     */
    fun hideShareUserInfo(): Flow<ShareUserInfoState> {
        return flow {
            Logger.info(TAG, "[hideShareUserInfo]")
            emit(
                ShareUserInfoState(result = null)
            )
        }
    }
}
